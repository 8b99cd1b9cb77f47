package renvovo.resultadosesperados;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class ResultadosEsperadosN extends SbForma implements ItemListener
{
    public static String numeroMesesProyecto="0";
    /**
     * dibuja la cabecera de la forma
     */
    private PanelCabeceraResultadosEsperados cabecera=null;
    /**
     * construye el bloque visual
     */
    private BloqueResultadosEsperadosN subproyecto=null;

    /**
     * inicializa los componentes
     */
    public ResultadosEsperadosN(String nombre) {
        super(nombre);
        try {
            sbInit(nombre);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * crea el contenido de la forma
     */
    private void sbInit(String nombre)
    {
        numeroMesesProyecto=numeroMesesProyecto();

        cabecera=new PanelCabeceraResultadosEsperados();

        //Verifica que tenga objetivos definidos
    if(cabecera.getObjetivos().getItemCount()>0)
    {
    	//Verifica que los objetivos se importaron en la descripcion del proyecto
    	if(this.getObjetivo(Inicial.getProyectoId())!=null)
       	{
					subproyecto=new BloqueResultadosEsperadosN("PRY_RESULTADOS_ESPERADOS",new RegistroResultadosEsperadosNDB(),new TituloResultadosEsperadosN());

			    subproyecto.addRegistroVisual(new RegistroVisualResultadosEsperadosN());
			    subproyecto.addRegistroVisual(new RegistroVisualResultadosEsperadosN());
			    subproyecto.addRegistroVisual(new RegistroVisualResultadosEsperadosN());

					addEncabezado(cabecera);
					addBloque(subproyecto);

					cabecera.getObjetivos().addItemListener(this);


					addDefaultActions();

					setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator")).append("proyectos").append(System.getProperty("file.separator")).append("resultados_esperados.htm").toString());

					this.getBarraEstado().setMensaje("Resultados Esperados por Objetivo");
					this.setTitle("Resultados Esperados por Objetivo");
					if(Inicial.subProyecto.getValor().compareTo("")==0)
					{
						this.setSize(new Dimension(820, 440));
					}
					else
					{
						this.setSize(new Dimension(820, 525));
					}
					setResizable(false);

					Object vals[]={Inicial.getProyectoId(), Inicial.subProyecto.getActualID(),cabecera.getObjetivos().getActualID()};
					Object noms[]={"proyectoId","subProyectoId","objetivoid"};
					subproyecto.consultar(noms,vals,"codigo");
          //hay que envias la clave primaria del archivo maestro a los detalles
          //para que los visuales puedan agregar el registro al archivo
          java.util.Iterator it=subproyecto.iteratorRegistrosVisuales();
          while(it.hasNext())
          {
            RegistroVisualResultadosEsperadosN rs=(RegistroVisualResultadosEsperadosN)it.next();
            rs.setObjetivoId(new Integer(cabecera.getObjetivos().getActualID()));
          }

					mostrar();

					subproyecto.desmarcarRequeridos();
			}
			else
			{
					JOptionPane.showMessageDialog(null, "Primero debe llenar la descripción del proyecto en el menu : Proyecto Generalidades" ,"Alerta" ,JOptionPane.ERROR_MESSAGE);
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Primero debe insertar Objetivos Especificos" ,"Alerta" ,JOptionPane.ERROR_MESSAGE);
		}
	}

  public void actionPerformed(ActionEvent evento)
  {
		Integer t =Integer.valueOf(cabecera.getObjetivos().getActualID());
      //hay que envias la clave primaria del archivo maestro a los detalles
      //para que los visuales puedan agregar el registro al archivo
      java.util.Iterator it=subproyecto.iteratorRegistrosVisuales();
      while(it.hasNext())
      {
          RegistroVisualResultadosEsperadosN rs=(RegistroVisualResultadosEsperadosN)it.next();
          rs.setObjetivoId(t);
      }
	Object vals[]={Inicial.getProyectoId(), Inicial.subProyecto.getActualID(),cabecera.getObjetivos().getActualID()};
	Object noms[]={"proyectoId","subProyectoId","objetivoid"};
      //hay que consultar de nuevo para que el visual resgistre la llave primaria
      subproyecto.consultar(noms,vals,"codigo");
  }

  /**
	 * obtiene numero de meses del proyecto
	 * en el datamodule del proyecto
	 */
	private String numeroMesesProyecto()
	{
		String val=conexion.ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS", Inicial.getProyectoId(), "duracion");

		//si no encuentra el objeto, retorna cero
        if(val.length()==0)
        {
           return "0";
        }
        return val;
 	}

  /**
	 * obtiene el codigo de los objetivos especificos
	 * en el datamodule del proyecto
	 */
	public String getObjetivo(Integer proyecto)
	{
		String val=conexion.ConexionHsqldbFD.conexion_2.getCampoDato("PRY_OBJETIVOS_ESPECIFICOS",Inicial.getProyectoId(),"codigo");
		return val;
 	}


    public void itemStateChanged(ItemEvent evento)
  {
		Integer t =Integer.valueOf(cabecera.getObjetivos().getActualID());
      //hay que envias la clave primaria del archivo maestro a los detalles
      //para que los visuales puedan agregar el registro al archivo
      java.util.Iterator it=subproyecto.iteratorRegistrosVisuales();
      while(it.hasNext())
      {
          RegistroVisualResultadosEsperadosN rs=(RegistroVisualResultadosEsperadosN)it.next();
          rs.setObjetivoId(t);
      }
	  Object vals[]={Inicial.getProyectoId(), Inicial.subProyecto.getActualID(),cabecera.getObjetivos().getActualID()};
	  Object noms[]={"proyectoId","subProyectoId","objetivoid"};
      //hay que consultar de nuevo para que el visual resgistre la llave primaria
      subproyecto.consultar(noms,vals,"codigo");

  }

}
