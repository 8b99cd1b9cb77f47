/*
 * Opens a fixed-size, non-resizable form that lists entity records for the current institution.
 * sbInit links a PRY_ENTIDADES block backed by RegistroEntidadDB to a visual record whose parent
 * is this form and registers the block. It then shows the window and queries rows whose
 * institucionId matches Formulario2004.getInstitucionId().
 */
package renvovo.entidadesCapacitadoras;

import renvovo.Formulario2004;
import renvovo.entidades.RegistroEntidadDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import ralvoto.SbForma;

public class EntidadesCapacitadoras extends SbForma
{
   
 
  public EntidadesCapacitadoras(String nombre) {
    super(nombre);
    // Any exception during setup is printed and swallowed, so the form object is still built even
    // if sbInit stops partway.
    try  
    { sbInit(nombre);   
    } catch(Exception e) 
    { e.printStackTrace();  
    }
        
  }
       
  private void sbInit(String nombre)
  {   
      SbBloqueEntidades entidad=new SbBloqueEntidades("PRY_ENTIDADES",new RegistroEntidadDB());
      RegistroVisualEntidadCapacitadora tmp=new RegistroVisualEntidadCapacitadora();
      tmp.setPadre(this);
      entidad.setRegistroVisual(tmp);

      this.addBloque(entidad);
      addDefaultActions();
      setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+"entidad"+System.getProperty("file.separator")+"entidades_capacitadoras.htm");       
      setMensajeEstado("Información de las entidades Capacitadoras");

      setTitle("Información de las entidades Capacitadoras");
      this.setSize(new Dimension(810,410)); 
      setResizable(false);     
      mostrar();
      Object[] campos={"institucionId"};
      Object[] valores={Formulario2004.getInstitucionId()};
      // campos and valores are matched by position, so both arrays must keep the same length and
      // order.
      entidad.consultar(campos,valores);

  }

  public void actionPerformed(ActionEvent evento) {
  }
 
}//  fin public class EntidadesCapacitadoras extends SbForma{
