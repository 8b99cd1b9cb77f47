/*
 * Builds the classification section of an entity form. It holds an SbComboBoxLOV for the CIIU code
 * and four SbComboBox lists for sector, entity type, size and taxpayer type, and each label shares
 * its field's name string. The constructor first creates every widget, with captions, messages and
 * required flags that depend on the current institution id. It then calls estadoInicial,
 * ubicarComponentes and validaciones in that order, which between them load the lists, place the
 * widgets on a three-row grid and tie entity type to sector. The getters return the live widgets.
 */
package renvovo.entidades;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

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

public class PaneClasificaciones extends SbPanelContenido {

    //Atributos
    private GridBagConstraints constraints;

    //Componentes
    private SbLabel Lciiu;
    private SbLabel LsectorClasificacion;
    private SbLabel LtipoEntidad;
    private SbLabel LtamanoClasificacion;
    private SbLabel LtipoContribuyente;
    
    private SbComboBoxLOV codigoCiiu;
    private SbComboBox sector;
    private SbComboBox tipoEntidad;
    private SbComboBox tamano;
    private SbComboBox tipoContribuyente;

    //Constructor
    public PaneClasificaciones(RegistroVisualEntidad regVisual){
        super();
        
        setLayout(new GridBagLayout());
        this.constraints = new GridBagConstraints();

        Lciiu = new SbLabel("CIIU: ");
        Lciiu.setNombre("C.010.260");
        codigoCiiu = new SbComboBoxLOV(regVisual);
        codigoCiiu.setMensaje("Seleccione la actividad econ\u00f3mica");
        codigoCiiu.setNombre("C.010.260");
        
        // When the institution id is 20, the captions here and for the entity-type label are
        // swapped ("Tipo Entidad" on sector, "Sector Económico" on tipoEntidad). The field names
        // and the sources loaded in estadoInicial stay the same, so only the visible text changes.
        if (Formulario2004.getInstitucionId() != 20) {
            LsectorClasificacion = new SbLabel("* Sector:");
        } else {
            LsectorClasificacion = new SbLabel("* Tipo Entidad:");
        }
        LsectorClasificacion.setNombre("C.010.270");
        sector = new SbComboBox();
        sector.setNombre("C.010.270");
        // The required flag is set only when MetodosStaticos.esCampoOculto returns false for this
        // field name, so a hidden sector is left optional. The same test guards tipoEntidad below.
        if (!MetodosStaticos.esCampoOculto("C.010.270")) {
            sector.setRequerido(true);
        }
        if (Formulario2004.getInstitucionId() != 20) {
            sector.setMensaje("Seleccione el sector de la entidad");
        } else {
            sector.setMensaje("Seleccione el tipo de entidad");
        }
        
        if(Formulario2004.getInstitucionId()!=20) {
            LtipoEntidad = new SbLabel("* Tipo de Entidad:");
        } else {
            LtipoEntidad = new SbLabel("* Sector Económico:");
        }
        LtipoEntidad.setNombre("C.010.280");
        tipoEntidad = new SbComboBox();
        tipoEntidad.setNombre("C.010.280");
        if (Formulario2004.getInstitucionId() != 20) {
            tipoEntidad.setMensaje("Seleccione el subtipo de la entidad");
        } else {
            tipoEntidad.setMensaje("Seleccione el sector económico");
        }
        if (!MetodosStaticos.esCampoOculto("C.010.280")) {
            tipoEntidad.setRequerido(true);
        }
        
        // Size and taxpayer type are never marked required here. Their lists are filled in
        // validaciones, not estadoInicial.
        LtamanoClasificacion = new SbLabel("Tamaño:");
        LtamanoClasificacion.setNombre("C.010.290");
        tamano = new SbComboBox();        
        tamano.setMensaje("Seleccione el tamaño de la entidad");
        tamano.setNombre("C.010.290");

        LtipoContribuyente = new SbLabel("Tipo contribuyente:");
        // For institution 20 this overwrites the caption and message set just above instead of
        // choosing between them. The field name stays C.010.300 in both cases.
        if(Formulario2004.getInstitucionId() == 20){
            LtipoContribuyente.setText("Naturaleza jurídica: ");
        }
        LtipoContribuyente.setNombre("C.010.300");
        tipoContribuyente = new SbComboBox();
        tipoContribuyente.setMensaje("Seleccione el tipo de contribuyente");
        if(Formulario2004.getInstitucionId() == 20){
            tipoContribuyente.setMensaje("Naturaleza jurídica");
        }
        tipoContribuyente.setNombre("C.010.300");

        this.estadoInicial();
        this.ubicarComponentes();
        this.validaciones();
    }
    
    /** Popula los combos */
    private void estadoInicial(){

        Object val[] = { Formulario2004.getInstitucionId() };
        Object pos[] = { "INSTITUCION_ID" };
        
        codigoCiiu.cargarComboArchivo("FD_CIIU", val, pos);

        if(Formulario2004.getInstitucionId()!=20){
            sector.cargarComboArchivo("FD_SECTORES", val, pos, "NOMBRE_SECTOR");
            tipoEntidad.setNombreArchivo("FD_TIPOS_ENTIDADES", val, pos);
        } else {
            sector.cargarComboArchivo("FD_SECTORES", val, pos, "NOMBRE_SECTOR");
            tipoEntidad.setNombreArchivo("FD_TIPOS_ENTIDADES", val, pos);
        }

    }

    /** Validaciones de campos */
    private void validaciones(){

        //C.010.270
        Object subind[] = { "TIPO_DEFINICION", "INSTITUCION_ID" };
        // subind is shared by both FD_VALORES loads below and pairs by position with each value
        // array. tip lists the single field that VALIDARDEPENDE registers on sector.
        SbCampo tip[] = { tipoEntidad };
        // sector gets the dependency check on tipoEntidad, then SECTOR_ID as its dependency column
        // and DESCRIPCION as its ordering column.
        sector.addValidacion(SbValidaciones.VALIDARDEPENDE, tip);

        //Dependencia del tipo de entidad respecto al sector
        sector.setCampoDeDependencia("SECTOR_ID");
        sector.setCampoOrden("DESCRIPCION");
        
        //C.010.290
        Object valdef[] = { "'TAMAÑO'", Formulario2004.getInstitucionId() };
        // The definition code carries its own single quotes inside the string, while the id is a
        // number. For example, valdef {"'TAMAÑO'", 20} with subind pairs TIPO_DEFINICION with
        // 'TAMAÑO' and INSTITUCION_ID with 20.
        tamano.cargarComboArchivo("FD_VALORES", valdef, subind, "DESCRIPCION_VALOR_DEFINICION");

        //C.010.300
        Object valdef2[] = { "'TIPOCONT'", Formulario2004.getInstitucionId() };
        tipoContribuyente.cargarComboArchivo("FD_VALORES", valdef2, subind, "DESCRIPCION_VALOR_DEFINICION");

    }

    /** Ubicacion de los componentes en el panel */
    private void ubicarComponentes(){

        // These insets apply to every add below, since later blocks either leave them alone or
        // reassign the same values.
        constraints.insets = new Insets(2, 5, 2, 5);
        
        //Etiqueta C.010.260
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        this.add(Lciiu, constraints);
        
        //Etiqueta C.010.270
        constraints.insets = new Insets(2, 5, 2, 5);
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        this.add(LsectorClasificacion, constraints);
        
        //Codigo Ciiu
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 4;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        codigoCiiu.setPreferredSize(new Dimension(670, 20));
        this.add(codigoCiiu, constraints);
         
        //Sector Clasificacion C.010.270
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        sector.setPreferredSize(new Dimension(230, 20));
        this.add(sector, constraints);
        
        //Etiqueta Tipo Entidad C.010.280
        constraints.gridx = 2;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        this.add(LtipoEntidad, constraints);
        
        //Tipo Entidad C.010.280
        constraints.gridx = 3;
        constraints.gridy = 1;
        constraints.gridwidth = 2;
        tipoEntidad.setPreferredSize(new Dimension(300, 20));
        this.add(tipoEntidad, constraints);   
        
        //Etiqueta Tamaño C.010.290
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        this.add(LtamanoClasificacion, constraints);
       
        //Tamaño C.010.290
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        tamano.setPreferredSize(new Dimension(140, 20));
        this.add(tamano, constraints);
        
        //Etiqueta Tipo Contribuyente C.010.300
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.gridx = 2;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        this.add(LtipoContribuyente, constraints);
       
        //Tipo Contribuyente C.010.300
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.gridx = 3;
        constraints.gridy = 2;
        constraints.gridwidth = 2;
        tipoContribuyente.setPreferredSize(new Dimension(180, 20));
        this.add(tipoContribuyente, constraints);
        
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.gridwidth = 2;
       
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.gridx = 3;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
    }
    
    /** Getters */
    public SbComboBoxLOV getCodigoCiiu() {
        return codigoCiiu;
    }
    
    public SbComboBox getSector() {
        return sector;
    }

    public SbComboBox getTamano() {
        return tamano;
    }
    
    public SbComboBox getTipoEntidad() {
        return tipoEntidad;
    }

    public SbComboBox getTipoContribuyente() {
        return tipoContribuyente;
    }

    public SbLabel getLciiu() {
        return Lciiu;
    }

    public SbLabel getLsectorClasificacion() {
        return LsectorClasificacion;
    }

    public SbLabel getLtamanoClasificacion() {
        return LtamanoClasificacion;
    }

    public SbLabel getLtipoContribuyente() {
        return LtipoContribuyente;
    }

    public SbLabel getLtipoEntidad() {
        return LtipoEntidad;
    }
}
