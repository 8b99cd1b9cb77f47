/*
 * One editable row of the activities-per-result grid: a result combo, a read-only result
 * description, an activity code, an activity description and a goal. The constructor builds the
 * widgets, registers listeners, fills the combo from the project's intermediate results and adds
 * the widgets in column order. getRegistro and setRegistro copy values between the widgets and a
 * RegistroActividadesResultadoDB. itemStateChanged refreshes the description whenever the chosen
 * result changes. The row also keeps the loaded record's id, result and name-code text so callers
 * can compare them with the current values.
 */
package renvovo.actividadresultado;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbTextField;

public class RegistroVisualActividadResultado extends SbRegistroVisual implements ItemListener {
    /**
     * Id of the record loaded by setRegistro, which getRegistro copies back into the record it
     * builds; it stays null for a row never loaded.
     */
    private Integer activiresId=null;
    private String activiresTx="";
    private Integer resactual=null;
    private String activiresTxVisual="";
    private SbComboBox resultado=null;
    private SbCampoMemo descresultado=null;
    private SbTextField codactividad=null;
    private SbCampoMemo descripcion=null;
    private SbCampoMemo meta=null;

    public RegistroVisualActividadResultado() {
      resultado=new SbComboBox();
      resultado.setPreferredSize(new Dimension(100,20));
      resultado.setMensaje("resultado");
      descresultado=new SbCampoMemo();
      descresultado.setMensaje("Descripción Resultado");
      descresultado.setPreferredSize(new Dimension(200,60));
      // The description is filled from the chosen result, so it is closed to typing yet still
      // required, and an edited row with no result description fails validar.
      descresultado.setEnable(false);
      descresultado.setRequerido(true);
      descresultado.setLongitudMaxima(400);
      descresultado.setColorDisabled();
      codactividad=new SbTextField();
      codactividad.setPreferredSize(new Dimension(80,20));
      codactividad.setLongitudMaxima(10);
      codactividad.setRequerido(true);
      codactividad.setMensaje("Código de la Áctividad");
      descripcion=new SbCampoMemo();
      descripcion.setPreferredSize(new Dimension(200,60));
      descripcion.setLongitudMaxima(400);
      descripcion.setRequerido(true);
      descripcion.setMensaje("Descripción");
      meta=new SbCampoMemo();
      meta.setPreferredSize(new Dimension(200,60));
      meta.setLongitudMaxima(400);
      meta.setRequerido(true);
      meta.setMensaje("Metas");
      this.setAltura(22);
      addListeners();
      cargarDatosIniciales();
      addValidaciones();
      dibujar();
    }
    
    protected void cargarDatosIniciales(){
      Object[] valores={Inicial.getProyectoId()};
      String[] campos={"PROYECTOID"};
      Object[] anexos={"DESCRIPCION"};
      // Fills the combo from PRY_RESULULTADOS_INTERMEDIOS, filtered on PROYECTOID equal to the
      // current project and ordered by CAMPOORDEN, then NUMERO.
      resultado.cargarComboArchivoFD("PRY_RESULULTADOS_INTERMEDIOS","*","NUMERO",campos,valores,anexos,"CAMPOORDEN,NUMERO");
    }
    
    protected void addListeners(){
      resultado.addFocusListener(this);
      resultado.addItemListener(this);
      descresultado.addFocusListener(this);
      codactividad.addFocusListener(this);
      descripcion.addFocusListener(this);
      meta.addFocusListener(this);
    }
    
    protected SbRegistroHSQLDB getRegistro(){
      RegistroActividadesResultadoDB actres=new RegistroActividadesResultadoDB();
      // The combo's current id is parsed as an integer to give the stored result number, while
      // nomResultado takes the combo's displayed value.
      actres.resultado=Integer.valueOf(resultado.getActualID());
      actres.nomResultado=resultado.getValor();
      actres.descresultado=descresultado.getValor();
      actres.codactividad=codactividad.getValor();
      actres.descripcion=descripcion.getValor();
      actres.meta=meta.getValor();
      actres.ID=this.activiresId;
      return actres;
    }
    
    protected void setRegistro(SbRegistroHSQLDB registro){
      RegistroActividadesResultadoDB actres=(RegistroActividadesResultadoDB)registro;
      resultado.setIndice(actres.resultado.toString());
      descresultado.setValor(actres.descresultado);
      codactividad.setValor(actres.codactividad);
      descripcion.setValor(actres.descripcion);
      meta.setValor(actres.meta);
      activiresId=actres.ID;
      // resactual and activiresTx keep the values as loaded, e.g. name R2 and code A1 give R2-A1.
      // getActiviresTxVisual builds the same form from what the widgets show now, so the two can
      // be compared.
      if (actres.resultado!=null) resactual=actres.resultado;
      if (actres.nomResultado!=null && actres.codactividad!=null) activiresTx=new StringBuffer(actres.nomResultado).append("-").append(actres.codactividad).toString();
    }
    
    public boolean validar(){
      // New rows that were never edited skip the checks, so blank spare rows pass. Edited or
      // existing rows stop at the first required field whose value is empty, show its message and
      // move focus there.
      if (isModificado() || !isNuevo()) {
        Iterator e=iteratorCampos();
        SbCampo val;
        while (e.hasNext()) {
          val=(SbCampo)e.next();
          if (val.isRequerido() && val.getValor().equals("")) {
            JOptionPane.showMessageDialog(null,new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(),"Alerta",JOptionPane.ERROR_MESSAGE);
            ((JComponent)val).requestFocus();
            return false;
          }
        }
      }
      return true;
    }
     
    protected void addValidaciones(){
      
    }
    
    protected void dibujar(){
        this.add(resultado);
        this.add(descresultado);
        this.add(codactividad);
        this.add(descripcion);
        this.add(meta);
    }
     
    public void itemStateChanged(ItemEvent event){
      if (event.getSource()==resultado){
        // An id of -1 is skipped and leaves the description unchanged. Any other id looks up
        // DESCRIPCION for that result in the current project and copies it into the read-only
        // field.
        if (resultado.getActualID().compareTo("-1")!=0){
          Object[] campos={"PROYECTOID","ID"};
          Object[] valores={Inicial.getProyectoId(),resultado.getActualID()};
          String valorAnexo=MetodosStaticos.retornaDescriocionFD(campos,valores,"DESCRIPCION","PRY_RESULULTADOS_INTERMEDIOS");
          descresultado.setValor(valorAnexo);
        }
      }
      return;
    }

	public Integer getActiviresId() {
		return activiresId;
	}

	public String getActiviresTx() {
		return activiresTx;
	}

	public Integer getResactual() {
		return resactual;
	}

	public String getActiviresTxVisual() {
      return new StringBuffer(String.valueOf(resultado.getValor())).append("-").append(codactividad.getValor()).toString();
	}
}
