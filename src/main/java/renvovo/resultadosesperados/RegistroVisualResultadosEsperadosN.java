/*
 * Builds and runs one editable row of the expected-results form. The row holds a number, a
 * description, a result-type combo, an indicator and a fulfilment month, plus two hidden keys. The
 * constructor configures the fields, then loads the combo, attaches focus listeners, adds
 * validations and lays the fields out, in that order. setRegistro fills the fields and hidden keys
 * from a RegistroResultadosEsperadosNDB, and getRegistro builds a new one back from them. validar
 * checks required fields before the row is accepted.
 */
package renvovo.resultadosesperados;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbTextField;
import widgets.SbValidaciones;

/**
 * Descripcion:
 * RegistroVisualResultadosEsperadosN es la clase que pinta un registro de la forma
 * de resultados esperados.
 */
public class RegistroVisualResultadosEsperadosN  extends SbRegistroVisual
{

    /**
     * Number field: at most 10 characters and required, so validar rejects the row while it is
     * empty.
     */
    private SbTextField codigo =  new SbTextField();

    private SbCampoMemo descripcion;

    private SbComboBox tipoResultado;

    private SbCampoMemo indicador;

    /**
     * Fulfilment month: digits only and at most two of them, so 0 to 99. It is not marked
     * required.
     */
    public SbTextField mescumplimiento;

    /**
     * Hidden key copied from the loaded record's ID and written back by getRegistro, so a saved
     * row keeps pointing at the same record.
     */
    private Integer cronogramaId;

    /**
     * Hidden key of the objective this row belongs to. The owning form sets it through
     * setObjetivoId before saving.
     */
    private Integer objetivoId;

  /**
   * Constructor de los componentes. Si se cambia alguno
   * se debe cambiar su corespondiente del metodo dibujar
   */
  public RegistroVisualResultadosEsperadosN()
  {

      codigo.setPreferredSize(new Dimension(85,20));
      codigo.setMensaje("Número");
      codigo.setLongitudMaxima(10);
      codigo.setRequerido(true);

      descripcion =  new SbCampoMemo();
      descripcion.setPreferredSize(new Dimension(200, 50));
      descripcion.setLongitudMaxima(400);
      descripcion.setMensaje("Descripción");
      descripcion.setRequerido(true);

	  tipoResultado=new SbComboBox();
      tipoResultado.setPreferredSize(new Dimension(200,20));
      tipoResultado.setMensaje("Tipo Resultado");
      tipoResultado.setRequerido(false);

      indicador = new SbCampoMemo();
      indicador.setPreferredSize(new Dimension(200, 50));
      indicador.setMensaje("Indicador");
      indicador.setLongitudMaxima(400);
      indicador.setRequerido(true);

			mescumplimiento = new SbTextField();
			mescumplimiento.setPreferredSize(new Dimension(90,20));
			mescumplimiento.setMensaje("Mes de Cumplimiento");
			mescumplimiento.setLongitudMaxima(2);
			mescumplimiento.setSoloDigitos(true);

      setAltura(52);
      cargarDatosIniciales();
      addListeners();
      addValidaciones();
      dibujar();
  }

  protected void cargarDatosIniciales()
	{
        // The type code is passed already wrapped in single quotes, while the institution id is
        // passed as is. Each value pairs by position with the column name in pos.
        Object val[]={Formulario2004.getInstitucionId(),"'TIPRESUL'"};
        Object pos[]= {"INSTITUCION_ID","TIPO_DEFINICION"};
		tipoResultado.cargarComboArchivo("FD_VALORES", val,pos);
	}


  /**
   * Se debe implementar
   * un focus-listener para atrapar cuando los componentes obtienen
   * o pierden el foco
   */
  protected void addListeners()
  {
      codigo.addFocusListener(this);
      descripcion.addFocusListener(this);
      tipoResultado.addFocusListener(this);
      indicador.addFocusListener(this);
      mescumplimiento.addFocusListener(this);
  }

  /**
   * Se debe agrega un control de validacion a un componente(s)
   */
  protected void addValidaciones()
  {
      mescumplimiento.getValor();
      SbTextField minimo=new SbTextField();
      // The project's month count is read from the static field when the row is built. Later
      // changes to that static field do not reach rows that already exist.
      minimo.setValor(ResultadosEsperadosN.numeroMesesProyecto);

      //control de tiempo requerido
      SbCampo campos[] = {minimo};
      mescumplimiento.addValidacion(SbValidaciones.VALIDARNUMEROMESEPROY, campos);
  }

  /**
   * Organiza la distribucion de componentes en la form de visualizacion
   */
  protected void dibujar()
  {
      add(codigo);
      add(descripcion);
      add(tipoResultado);
      add(indicador);
      add(mescumplimiento);
  }


  /**
   * Valida que si los campos requeridos tienen valor
   */
  public boolean validar ()
  {
      // A new row that was never edited counts as blank and passes without checks.
      if(!isModificado() && isNuevo())
          return true; 
      Iterator e = iteratorCampos();
      while(e.hasNext())
      {
          SbCampo val = (SbCampo)e.next();
          // Stops at the first required field, in iteratorCampos order, whose value is an empty
          // string. It shows an alert naming that field and moves focus to it.
          if (val.isRequerido() && val.getValor().equals(""))
          {
            javax.swing.JOptionPane.showMessageDialog(null,new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(), "Alerta", javax.swing.JOptionPane.ERROR_MESSAGE);
            ((JComponent)val).requestFocus();
            return false;
          }
      }
      return true;
  }

  /**
   * Se debe retorna un objeto registro con todos los datos del archivo
   */
  protected SbRegistroHSQLDB getRegistro()
  {
    RegistroResultadosEsperadosNDB ca =  new RegistroResultadosEsperadosNDB();
    ca.codigo=codigo.getValor();
    ca.descripcion=descripcion.getValor();
    ca.tipoResultado=tipoResultado.getActualID().toString();
    ca.indicador=indicador.getValor();
    ca.mescumplimiento=mescumplimiento.getValor();
    // Reusing the stored IDs means saving this record targets the row it was loaded from.
    ca.ID=cronogramaId;
    ca.objetivoId=objetivoId;

    return ca;
  }

  /**
   * Se le debe asignar los datos que vienen en el registro
   * a cada componente visual
   */
  protected void setRegistro(SbRegistroHSQLDB registro)
  {
    RegistroResultadosEsperadosNDB ca=(RegistroResultadosEsperadosNDB)registro;

    this.codigo.setValor(ca.codigo);
    descripcion.setValor(ca.descripcion);
    tipoResultado.setIndice(ca.tipoResultado);
		// For a single-line combo, the caret in the editable text is moved to position 0 so that
		// the start of a long value is shown.
		if(!tipoResultado.isMultilinea()){
			JTextComponent aux = null;

			aux = (JTextComponent) tipoResultado.getEditor().getEditorComponent();
			aux.setCaretPosition(0);
		}
    indicador.setValor(ca.indicador);
    mescumplimiento.setValor(ca.mescumplimiento);
    cronogramaId= ca.ID;
    objetivoId=ca.objetivoId;
  }

    /**
	 * obtiene numero de meses del cronograma
	 * en el datamodule del proyecto
	 */
	public String getCronograma(Integer proyecto)
	{
           String valor;
        // Reads the "semanaMeses" column of the current project, which is keyed by
        // Inicial.getProyectoId(), not by the argument.
        valor=conexion.ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS", Inicial.getProyectoId(), "semanaMeses");

        return valor;
  	}

		public Integer getCronogramaId()
		{
			return cronogramaId;
		}

     /**
      * Takes text laid out as two characters, a separator, two characters, a separator and four
      * characters, and reorders the groups last to first. For example "ab/cd/efgh" becomes
      * "efghcdab". If the text is too short, it shows an error dialog.
      */
     private String formatearfecha(String texto){
        String aa=null;
				String mm=null;
				String dd=null;
        try{
          aa=texto.substring(6,10);
          mm=texto.substring(3,5);
          dd=texto.substring(0,2);
        }catch(Exception e){
           JOptionPane.showMessageDialog(null,"no se ha podido procesar el formato de fecha ingresado.","Error" ,JOptionPane.ERROR_MESSAGE);
        }
       return new StringBuffer(String.valueOf(aa)).append(mm).append(dd).toString();
    }

		public Integer getObjetivoId()
		{
			return objetivoId;
		}

		public void setObjetivoId(Integer productoId)
		{
			this.objetivoId=productoId;
		}
}
