/*
 * Writes one transfer record from the PRY_TRANSFERENCIAS table as an XML TRANSFERENCIA element
 * through the shared writer. The constructor gives the base class the table and sequence names,
 * and the public fields hold the row's columns. getBloqueXML writes the scalar fields and resolves
 * the center and network ids to display text with database lookups. It then hands each related
 * child table to MetodosStaticos.imprimirXML, using a fresh record object for each.
 */
package renvovo.transferencia;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.detalletransferencia.actividades.RegistroActividadesDB;
import renvovo.detalletransferencia.centros.RegistroCentrosDB;
import renvovo.detalletransferencia.cobertura.RegistroTransfCoberturaDB;
import renvovo.detalletransferencia.destinatarios.RegistroDestinatarioDB;
import renvovo.detalletransferencia.sectores.RegistroSectoresDB;
import renvovo.productosATransferir.RegistroProductosATransferirDB;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroTransferenciaDB extends SbRegistroHSQLDB{
  
  /**
   * Read once when the object is created; it is used only to filter the PRY_TRANS_CENTROS child
   * block.
   */
  public Integer proyectoId    = Inicial.getProyectoId();
	public Integer ID;

  public String 	      Objetivo;
  
  public Integer 			Sector;
  
  public Integer 			Cobertura;
  
  public String 			  DestSectorProducto;

  public String 			  DestSectorAcademico;

  public String 			  DestOtros;

  public Integer 			Centro;

  public String 			  Contacto;

  public String 			  Observaciones;
  
  public Integer 			red_id;
  
  public RegistroTransferenciaDB( )
  {
    // The base class uses these names to find the table and its id sequence.
    setNombreSecuencia ( "SEQ_PRY_TRANSFERENCIAS" );
    setNombreTabla( "PRY_TRANSFERENCIAS" );
  }

    public String getId ()
    {
      	// A null ID causes a NullPointerException here.
      	return ID.toString();
    }
  
  
    public void setId ( String id )
    {
      	// Non-numeric text causes a NumberFormatException from Integer.valueOf.
      	ID= Integer.valueOf(id);
    }


    public String getDescripcion()
    {
      return Objetivo;
    }
    
    /**
     * ini and fin mark this record's position in a run. The APORTES_TRANSFERENCIA wrapper opens
     * only when ini is 1 and closes only when ini equals fin. For three records called with ini 1,
     * 2, 3 and fin 3, it opens on the first call and closes on the third. The returned flag is the
     * incoming error value, set to true if an exception is caught.
     */
    public boolean getBloqueXML(BufferedWriter aux,int ini, int fin, boolean error)
    {
      try
      {
        if(ini==1)
          aux.write(MetodosStaticos.printElementoPadreOpen(3,"APORTES_TRANSFERENCIA"));
        aux.write(MetodosStaticos.printElementoPadreOpen(4,"TRANSFERENCIA"));
          aux.write(MetodosStaticos.printElementoSencillo(5,"TRANSFERENCIA_ID", this.ID,false));
          aux.write(MetodosStaticos.printElementoSencillo(5,"OBJETIVO", this.Objetivo,false  ));
          // A negative Centro omits both center elements. A null Centro throws and ends in the
          // NullPointerException handler.
          if(Centro.intValue()>=0)
          {
            aux.write(MetodosStaticos.printElementoSencillo(5,"CENTRO_ID", this.Centro, true  ));
            Object campos[] = { "INSTITUCION_ID", "DEPENDENCIA_ID" };
            Object valores[] = { Formulario2004.getInstitucionId().toString(), Centro };
            aux.write(MetodosStaticos.printElementoSencillo(5,"CENTRO_TEXTO", MetodosStaticos.nombreRegistroBD ( 
        		      campos, valores, "NOMBRE_DEPENDENCIA", "FD_DEPENDENCIAS" ), false ));                       
          }
          // Empty or null contact and observation texts are left out entirely.
          if(this.Contacto!=null && this.Contacto.compareTo("")!=0)
            aux.write(MetodosStaticos.printElementoSencillo(5,"CONTACTO", this.Contacto, false ))  ;                  
          aux.write(MetodosStaticos.printElementoSencillo(5,"RED_ID", this.red_id, false))  ;                   
          Object camps[] = { "VALOR_DEFINICION_ID" };
		        Object vals[] = { red_id };
		        // The network text is looked up in FD_VALORES by red_id.
		        aux.write(MetodosStaticos.printElementoSencillo(5,"RED_TEXTO", MetodosStaticos.nombreRegistroBD ( 
        		      camps, vals, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES" ), false )); 
          if(this.Observaciones!=null && this.Observaciones.compareTo("")!=0)
            aux.write(MetodosStaticos.printElementoSencillo(5,"OBSERVACIONES", this.Observaciones, false)) ;                
           
          Object campos1[] = { "TRANSFERENCIAID"};
          Object valores1[] = { this.ID.toString() };
          
          // Product rows are keyed by TRANSFERENCIA_ID, while the other child tables use
          // TRANSFERENCIAID. Both keys get the same transfer id.
          Object campos3[]={"TRANSFERENCIA_ID"};
          MetodosStaticos.imprimirXML(aux,"PRY_PRODUCTOS_TRANSFERENCIA",campos3,valores1, new RegistroProductosATransferirDB());
          MetodosStaticos.imprimirXML(aux,"PRY_TRANS_SECTORES",campos1,valores1, new RegistroSectoresDB());
          MetodosStaticos.imprimirXML(aux,"PRY_TRANS_COBERTURAS",campos1,valores1, new RegistroTransfCoberturaDB());
          Object campos2[] = {"PROYECTOID"};
          Object valores2[] = { this.proyectoId.toString() };
          // Centers are selected by project, not by transfer.
          MetodosStaticos.imprimirXML(aux,"PRY_TRANS_CENTROS",campos2,valores2, new RegistroCentrosDB());
          MetodosStaticos.imprimirXML(aux,"PRY_TRANS_DESTINATARIOS",campos1,valores1, new RegistroDestinatarioDB());
          MetodosStaticos.imprimirXML(aux,"PRY_TRANS_ACTIVIDADES",campos1,valores1, new RegistroActividadesDB());
         
        aux.write(MetodosStaticos.printElementoPadreClose(4,"TRANSFERENCIA"));
        if(ini==fin)
          aux.write(MetodosStaticos.printElementoPadreClose(3,"APORTES_TRANSFERENCIA"));
      }
      catch ( IOException e1 )
      {
        e1.printStackTrace();
        error=true;
      }
      catch ( NullPointerException e )
      {
        // Anything written before the failure stays in the writer, so the element may be left
        // unclosed.
        error=true;
        e.printStackTrace();
      }
      return error;
    }
}
