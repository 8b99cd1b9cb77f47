/*
 * Builds the classification section of a form as a grid of labelled combos: a CIIU lookup plus
 * sector, entity type, size and taxpayer type. The constructor creates every label and combo,
 * choosing several texts by whether Formulario2004.getInstitucionId() is 20. It then calls
 * estadoInicial, ubicarComponentes and validaciones in that order, and all three read fields the
 * constructor has just built. Combos are filled through cargarComboArchivo from named sources
 * filtered by the institution id, and tipoEntidad is registered as depending on sector. Getters
 * hand the live widgets to other code.
 */
package renvovo.entidadesCapacitadoras;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelContenido;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbComboBoxLOV;
import widgets.SbLabel;
import widgets.SbValidaciones;

public class PaneClasificaciones extends SbPanelContenido
{
    
   
  /**
   * One constraints object is reused for every add; GridBagLayout copies the constraints on each
   * add, so changing it afterwards does not move components already placed.
   */
  private GridBagConstraints constraints;

    
  //area de clasificacion
  private SbLabel Lciiu,LsectorClasificacion,LtipoEntidad,LtamanoClasificacion,LtipoContribuyente;
  private SbComboBoxLOV codigoCiiu;
  private SbComboBox sector,tipoEntidad,tamano,tipoContribuyente;
    


  /**
   * regVisual is used only to build the CIIU lookup combo.
   */
  public PaneClasificaciones(RegistroVisualEntidadCapacitadora regVisual)
  {
    setLayout(new GridBagLayout());
    constraints = new GridBagConstraints();


    //Area de clasificacion-------------------------------------------------------------
    Lciiu=new SbLabel("CIIU: ");
    // Each label gets the same setNombre code as the field it sits beside, for example C.010.260
    // for both the CIIU label and codigoCiiu.
    Lciiu.setNombre("C.010.260");
    codigoCiiu = new SbComboBoxLOV(regVisual);
    codigoCiiu.setMensaje("Seleccione la actividad económica");
    codigoCiiu.setNombre("C.010.260");
    // When the institution id is 20 the texts are swapped: the sector combo is labelled as entity
    // type and tipoEntidad as economic sector, while the sources bound to each combo stay the
    // same.
    if(Formulario2004.getInstitucionId().intValue()!=20)
    LsectorClasificacion=new SbLabel("* Sector:");
    else LsectorClasificacion=new SbLabel("* Tipo Entidad:");
    LsectorClasificacion.setNombre("C.010.270");
    sector = new SbComboBox();
    if(Formulario2004.getInstitucionId().intValue()!=20)
    sector.setMensaje("Seleccione el sector de la entidad");
    else sector.setMensaje("Seleccione el tipo de entidad");
    // Only sector and tipoEntidad are marked required; CIIU, size and taxpayer type are left
    // optional.
    sector.setRequerido(true);
    sector.setNombre("C.010.270");
    if(Formulario2004.getInstitucionId().intValue()!=20)
    LtipoEntidad=new SbLabel("* Tipo de Entidad:");
    else LtipoEntidad=new SbLabel("* Sector Económico:");
    LtipoEntidad.setNombre("C.010.280");
    tipoEntidad = new SbComboBox();
    if(Formulario2004.getInstitucionId().intValue()!=20)
    tipoEntidad.setMensaje("Seleccione el subtipo de la entidad");
    else tipoEntidad.setMensaje("Seleccione el sector económico");
    tipoEntidad.setRequerido(true);
    tipoEntidad.setNombre("C.010.280");
    LtamanoClasificacion = new SbLabel("Tamaño:");
    LtamanoClasificacion.setNombre("C.010.290");
    tamano = new SbComboBox();
    tamano.setMensaje("Seleccione el tamaño de la entidad");
    tamano.setNombre("C.010.290");
   
    LtipoContribuyente = new SbLabel("Tipo contribuyente:");
    // The default text is set first and then overwritten for institution 20, so any other id keeps
    // "Tipo contribuyente:".
    if(Formulario2004.getInstitucionId().intValue()==20) LtipoContribuyente.setText("Naturaleza jurídica: ");
    LtipoContribuyente.setNombre("C.010.300");
    tipoContribuyente = new SbComboBox();
    tipoContribuyente.setMensaje("Seleccione el tipo de contribuyente");
    if (Formulario2004.getInstitucionId().intValue()==20) tipoContribuyente.setMensaje("Naturaleza jurídica");

    tipoContribuyente.setNombre("C.010.300");
    
    //---------------------------------------------------------------------------------
    estadoInicial();
    ubicarComponentes();
    validaciones();
  }

  /**
   * Fills the CIIU and sector combos for the current institution; tipoEntidad only receives its
   * source and filter here and is not loaded.
   */
  private void estadoInicial()
  {
    // val and pos are paired by index, so this filter reads INSTITUCION_ID = the current id.
    Object[] val={Formulario2004.getInstitucionId()};
    Object[] pos={"INSTITUCION_ID"};
    codigoCiiu.cargarComboArchivo("FD_CIIU",val,pos);
    if (Formulario2004.getInstitucionId().intValue()!=20)
    {
      sector.cargarComboArchivo("FD_SECTORES",val,pos,"NOMBRE_SECTOR");
      tipoEntidad.setNombreArchivo("FD_TIPOS_ENTIDADES",val,pos);
    }
    else
    {
      sector.cargarComboArchivo("FD_SECTORES",val,pos,"NOMBRE_SECTOR");
      tipoEntidad.setNombreArchivo("FD_TIPOS_ENTIDADES",val,pos);
    }
    
  }

  

 

  private void validaciones()
  {
    // subind names the filter columns, matched by position with valdef and valdef2, for example
    // TIPO_DEFINICION = 'TAMAÑO' and INSTITUCION_ID = the current id.
    Object[]subind={"TIPO_DEFINICION","INSTITUCION_ID"}; 
    SbCampo[] tip={tipoEntidad};
    // el tipo de entidad depende del sector seleccionado
    sector.addValidacion(SbValidaciones.VALIDARDEPENDE,tip);
    // SECTOR_ID is the column linking the chosen sector to the tipoEntidad entries that depend on
    // it.
    sector.setCampoDeDependencia("SECTOR_ID");
    sector.setCampoOrden("DESCRIPCION");
    // The definition type carries its own single quotes inside the string, unlike the numeric
    // institution id beside it.
    Object[] valdef={"'TAMAÑO'",Formulario2004.getInstitucionId()};

    tamano.cargarComboArchivo("FD_VALORES",valdef,subind,"DESCRIPCION_VALOR_DEFINICION");
    Object[] valdef2={"'TIPOCONT'",Formulario2004.getInstitucionId()};
    tipoContribuyente.cargarComboArchivo("FD_VALORES",valdef2,subind,"DESCRIPCION_VALOR_DEFINICION");
      
   
 
  }

  /**
   * Lays out three rows: CIIU label and a combo spanning columns 1 to 4; sector label, sector,
   * entity-type label and tipoEntidad spanning columns 3 and 4; size label, size, taxpayer label
   * and taxpayer combo spanning columns 3 and 4.
   */
  private void ubicarComponentes()
  {
     //=================================
      //Panel clasificaciones
      //=================================
      constraints.insets = new Insets(2,5,2,5);
      // These insets are never reset, so every later add in this method keeps the 2/5/2/5 margins.
      constraints.anchor=GridBagConstraints.FIRST_LINE_END;
      constraints.gridx=0;
      constraints.gridy=0;
      constraints.gridwidth=1;
      add(Lciiu,constraints);
      
      constraints.insets = new Insets(2,5,2,5);
      constraints.anchor=GridBagConstraints.FIRST_LINE_END;
      constraints.gridx=0;
      constraints.gridy=1;
      constraints.gridwidth=1;
      add(LsectorClasificacion,constraints);
      
      constraints.gridx=1;
      constraints.gridy=0;
      constraints.gridwidth=4;
      // Start anchoring applies only to codigoCiiu; the next block switches back to end anchoring
      // before sector is added.
      constraints.anchor=GridBagConstraints.FIRST_LINE_START;
      codigoCiiu.setPreferredSize(new Dimension(670, 20));
    
      add(codigoCiiu,constraints);
    
    
      constraints.anchor=GridBagConstraints.FIRST_LINE_END;
      constraints.gridx=1;
      constraints.gridy=1;
      constraints.gridwidth=1;
      sector.setPreferredSize(new Dimension(230, 20));

      add(sector,constraints);
      constraints.gridx=2;
      constraints.gridy=1;
      constraints.gridwidth=1;
      
      add(LtipoEntidad,constraints);
    
    
      constraints.gridx=3;
      constraints.gridy=1;
      constraints.gridwidth=2;
      tipoEntidad.setPreferredSize(new Dimension(300, 20));
      add(tipoEntidad,constraints);
    
      constraints.gridx=0;
      constraints.gridy=2;
      constraints.gridwidth=1;
      add(LtamanoClasificacion,constraints);
    
      // The size combo is start-anchored, while the taxpayer combo after it is end-anchored.
      constraints.anchor=GridBagConstraints.FIRST_LINE_START;
      constraints.gridx=1;
      constraints.gridy=2;
      constraints.gridwidth=1;
      tamano.setPreferredSize(new Dimension(140, 20));
      add(tamano,constraints);
    
      constraints.anchor=GridBagConstraints.FIRST_LINE_END;
      constraints.gridx=2;
      constraints.gridy=2;
      constraints.gridwidth=1;
      add(LtipoContribuyente,constraints);
    
      constraints.anchor=GridBagConstraints.FIRST_LINE_END;
      constraints.gridx=3;
      constraints.gridy=2;
      constraints.gridwidth=2;
      tipoContribuyente.setPreferredSize(new Dimension(180, 20));
      add(tipoContribuyente,constraints);

      constraints.anchor=GridBagConstraints.FIRST_LINE_END;
      constraints.gridx=1;
      constraints.gridy=3;
      constraints.gridwidth=2;
      constraints.anchor=GridBagConstraints.FIRST_LINE_START;

      constraints.gridx=3;
      constraints.gridy=3;
      constraints.gridwidth=1;
    
      //================================

  }
 
    
    /**
     * The getters return the widget instances held by this panel, so changes made through them
     * show in the form.
     */
    public widgets.SbComboBoxLOV getCodigoCiiu() {
        return codigoCiiu;
    }
    
    public widgets.SbComboBox getSector() {
        return sector;
    }
    
    public widgets.SbComboBox getTamano() {
        return tamano;
    }
    
    public widgets.SbComboBox getTipoEntidad() {
        return tipoEntidad;
    }
  
    public widgets.SbComboBox getTipoContribuyente() {
        return tipoContribuyente;
    }
    
    public widgets.SbLabel getLciiu() {
        return Lciiu;
    }
    
    public widgets.SbLabel getLsectorClasificacion() {
        return LsectorClasificacion;
    }
    
    public widgets.SbLabel getLtamanoClasificacion() {
        return LtamanoClasificacion;
    }
    
    public widgets.SbLabel getLtipoContribuyente() {
        return LtipoContribuyente;
    }
    
    public widgets.SbLabel getLtipoEntidad() {
        return LtipoEntidad;
    }
}
