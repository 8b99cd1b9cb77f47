/*
 * Builds the specific-objectives form: one tabular block over PRY_OBJETIVOS_ESPECIFICOS with its
 * headers, help file, title and window size, then queries the current project's rows and shows the
 * form. Much of the setup branches on the institution id. Institution 20 gets an extra header and
 * a single ordered query. Other institutions first seed missing rows from the FD_VALORES catalog
 * through precargarResultados, then query again so the seeded rows load. Errors during
 * construction are printed and not rethrown.
 */
package renvovo.objetivosespecificos;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class ObjetivosEspecificos extends SbForma
{
    public ObjetivosEspecificos(String nombre)
    {
        super(nombre);

        try
        {
            sbInit(nombre);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void sbInit(String nombre)
    {


        setName(nombre);

        SbBloqueTabular palabras = new BloqueObjetivosEspecificos(
                                           "PRY_OBJETIVOS_ESPECIFICOS",
                                           new TituloObjetivosEspecificos(),
                                           new RegistroObjetivosEspecificosDB());

        // Three separate RegistroVisualObjetivosEspecificos instances are added as the block's
        // visual rows.
        palabras.addRegistroVisual(new RegistroVisualObjetivosEspecificos());

        palabras.addRegistroVisual(new RegistroVisualObjetivosEspecificos());

        palabras.addRegistroVisual(new RegistroVisualObjetivosEspecificos());

        this.addEncabezado(new PanelCabeceraProyecto());


        if(Formulario2004.getInstitucionId().intValue() == 20){
        	this.addEncabezado(new PanelCabeceraObjetivosEspecificos());
        }
        
        this.addBloque(palabras);

        addDefaultActions();

        // RUTAARCHIVOSHLP is joined directly to the folder name, so it must already end with a
        // separator. The deeper parts use the platform file separator.
        this.setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP +
                             "ayuda_en_linea_del" +
                             "_sena_bpa"+
                             System.getProperty("file.separator")+
                             "proyectos"+
                             System.getProperty("file.separator") +
                             "resultados.htm");
        this.setMensajeEstado("Objetivos Específicos");
        this.setTitle("Objetivos Específicos");
        
        // Institution 2 overrides the default title and status text set just above, so this must
        // stay after them.
        if (Formulario2004.getInstitucionId().intValue() == 2)
        {
            this.setMensajeEstado("Resultados Programa IDT SENA");
            this.setTitle("Resultados Programa IDT SENA");
        }
        
        // An empty subproject value picks the smaller sizes: 630x440, or 800x450 for institution
        // 2. Any subproject value gives 820x480 whatever the institution.
        if(Inicial.subProyecto.getValor().compareTo("")==0){
          setSize(new Dimension(630,440));
          if (Formulario2004.getInstitucionId().intValue() == 2)
          {
              setSize(new Dimension(800,450));
          }
        }else{
         setSize(new Dimension(820,480));
        }
        
        this.setResizable(false);
        
        if(Formulario2004.getInstitucionId().intValue() == 20)
        {
        	Object[] vals = new Object[1];
		    Object[] noms = new Object[1];

		    vals[0] = Inicial.getProyectoId();
		    noms[0] = "proyectoId";
		    // Rows come ordered by CAMPOORDEN, then NUMERO.
		    palabras.consultar(noms,vals,"CAMPOORDEN,NUMERO");
        }
        else
        {
        	Object[] vals = new Object[1];
		    Object[] noms = new Object[1];

		    vals[0] = Inicial.getProyectoId();
		    noms[0] = "proyectoid";
		    palabras.consultar(noms,vals,"CAMPOORDEN,NUMERO");

        	// Seeding runs between the two queries, so the second consultar and cargar pick up
        	// rows that precargarResultados inserted. The second query passes no ordering.
        	precargarResultados();
        
            palabras.consultar(noms,vals);
            palabras.cargar();
        }

        mostrar();
    }
    
    /**
     * For the current project, inserts each RESULTBPA catalog entry of this institution whose code
     * is not yet a NUMERO in PRY_OBJETIVOS_ESPECIFICOS. ConexionHsqldbException and SQLException
     * are printed and the method returns normally, so the form still opens.
     */
    private void precargarResultados()
    {
    	
	  	Object[] campos = new Object[2];
	  	Object[] valores = new Object[2];
		
		campos[0] = "INSTITUCION_ID"; 
		campos[1] = "TIPO_DEFINICION";
		valores[0] = Formulario2004.getInstitucionId();
		// The single quotes are part of the value passed, just as the code is wrapped in quotes
		// for the existence check below.
		valores[1] = "'RESULTBPA'";
		
		ResultSet resultado	= null;
		
		try{
			resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_VALORES",valores,campos);
			
			
			while(resultado.next()){
								
			  // Catalog rows missing a code (LIMITE) or a description are skipped.
			  if((resultado.getObject("LIMITE") == null) || (resultado.getObject("DESCRIPCION_VALOR_DEFINICION") == null))
			  	continue;
			  	
			  boolean existe = false;
			  String CodResultadoActual = null;
			  String ResultadoTexto = null;
			  			  	   
			  	CodResultadoActual = resultado.getObject("LIMITE").toString();
				ResultadoTexto = resultado.getObject("DESCRIPCION_VALOR_DEFINICION").toString(); 
				
				if(CodResultadoActual != null)
				{
					Object[] val = new Object[2];
		    	    Object[] camp = new Object[2];
		    		    		    
					val[0] = new StringBuffer("'").append(CodResultadoActual).append("'").toString();
					val[1] = Inicial.getProyectoId();
					camp[0] = "numero";
					camp[1] = "proyectoId";
						    
					// Existence is checked by code and project together, so the same code can
					// exist for other projects without blocking this insert.
					existe = ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_OBJETIVOS_ESPECIFICOS",val, camp);
				}
				
				if(!(existe))
			  	{
				  	// An empty code or empty text also means no insert, so a row whose LIMITE is
				  	// "" never produces an objective.
				  	if((CodResultadoActual != null) && (CodResultadoActual.compareTo("") != 0) && (ResultadoTexto != null) && (ResultadoTexto.compareTo("") != 0))
				  	{
				        String nextKey = null;
				        // The new ID comes from sequence SEQ_PRY_OBJETIVOS_ESPECIFICOS, and the
				        // insert goes through the same connection.
				        nextKey = ConexionHsqldbFD.conexion_2.nextKey("SEQ_PRY_OBJETIVOS_ESPECIFICOS");
				   
				        PreparedStatement insertQuery = null;
	
				        insertQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().
				                prepareStatement("INSERT INTO PRY_OBJETIVOS_ESPECIFICOS(ID,NUMERO,DESCRIPCION,PROYECTOID) VALUES(?,?,?,?)");
				       
				        insertQuery.setObject(1, nextKey);
				        insertQuery.setObject(2, CodResultadoActual);
				        insertQuery.setObject(3, ResultadoTexto);
				        insertQuery.setObject(4, Inicial.getProyectoId());
			
				        insertQuery.executeUpdate();
		  			}
		  		}
			}
			resultado.close();
			resultado = null;
		}catch(ConexionHsqldbException e){
			e.printStackTrace();
		}catch(SQLException e){
			e.printStackTrace();
		}	
    	
    }
	public void actionPerformed(ActionEvent arg0) {
	}
    
}
