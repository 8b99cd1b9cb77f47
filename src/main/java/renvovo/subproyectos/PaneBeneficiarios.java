/*
 * Builds an input panel for a sub-project's beneficiaries: three numeric count fields, a
 * competency-standard combo box and a free-text profile memo, each paired with a label. The
 * constructor creates and configures every field, places them in a two-column GridBagLayout grid,
 * and then fills the combo from a query filtered by the current institution. The panel keeps no
 * values of its own; the getters hand out the live components so other code reads and writes the
 * values directly.
 */
package renvovo.subproyectos;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelContenido;

import widgets.SbCampoMemo;
import widgets.SbComboBoxLOV;
import widgets.SbLabel;
import widgets.SbTextField;

public class PaneBeneficiarios extends SbPanelContenido{
    
    ///Campos visuales
    
        private SbTextField beneficiarios,
                            beneficiariosInstitucion,
                            beneficiariosEmpresa;
        private SbCampoMemo perfil;
        private SbComboBoxLOV competencia;
        
      //Labels asociados
        private SbLabel lBeneficiarios = null,
                        lBeneficiariosInstitucion = null,
                        lBeneficiariosEmpresa = null,
                        lCompetencia = null,
                        lPerfilBeneficiario = null;
        
        /**
         * Reused for every add call, which is safe because GridBagLayout stores its own copy of
         * the constraints at each add; every property is therefore reset before each component is
         * placed.
         */
        private GridBagConstraints constraints = new GridBagConstraints();
    
    /**
     * Construye el panel de beneficiarios del subproyecto
     */
    public PaneBeneficiarios(RegistroVisualSubProyecto regVisual) {
        super();
        
        // Must be set before ubicarComponentes runs, since that method adds components with
        // GridBagConstraints.
        setLayout(new GridBagLayout());
        
        lBeneficiarios = new SbLabel("Número total de beneficiarios :");
        // The 4 is the visible width in columns, while setLongitudMaxima below allows up to 10
        // digits to be typed.
        beneficiarios = new SbTextField(4);
        beneficiarios.setMensaje("Número total de beneficiarios");
        beneficiarios.setSoloDigitos(true);
        beneficiarios.setLongitudMaxima(10);
        beneficiarios.setRequerido(false);
        // Read-only, and for that reason not marked required, unlike the other two counts, which
        // the user fills in.
        beneficiarios.setEditable(false);
        
        // The institution name is read once, when the panel is built, so the label and message do
        // not follow later changes to it.
        lBeneficiariosInstitucion = new SbLabel("Número de beneficiarios "+Formulario2004.getInstitucionNombre()+" :");
        beneficiariosInstitucion = new SbTextField(4);
        beneficiariosInstitucion.setMensaje("Número de beneficiarios "+Formulario2004.getInstitucionNombre());
        beneficiariosInstitucion.setSoloDigitos(true);
        beneficiariosInstitucion.setLongitudMaxima(10);
        beneficiariosInstitucion.setRequerido(true);
        
        lBeneficiariosEmpresa = new SbLabel("Número de beneficiarios empresa :");
        beneficiariosEmpresa = new SbTextField(4);
        beneficiariosEmpresa.setMensaje("Número de beneficiarios de la empresa");
        beneficiariosEmpresa.setSoloDigitos(true);
        beneficiariosEmpresa.setLongitudMaxima(10);
        beneficiariosEmpresa.setRequerido(true);
        
        lCompetencia = new SbLabel("Norma competencia :");
        // The constructor uses regVisual only here, passing it to the combo.
        competencia = new SbComboBoxLOV(regVisual);
        competencia.setMensaje("Norma Competencia");
        competencia.setPreferredSize(new Dimension(340,20));
        competencia.setRequerido(true);
        
        lPerfilBeneficiario = new SbLabel("Perfíl de los beneficiarios: ");
        perfil = new SbCampoMemo();
        perfil.setMensaje("Perfíl de los beneficiarios");
        perfil.setPreferredSize(new Dimension(350,55));
        // The profile text is capped at 400 characters.
        perfil.setLongitudMaxima(400);
        perfil.setRequerido(true);
        
        // Places the components first, then loads the combo's options.
        ubicarComponentes();
        cargarDatos();
    }
    
    /**
     * Carga los datos generales visuales, sin registro
     */
    private void cargarDatos(){
        // val and pos are matched by index: the institution id goes to INSTITUCION_ID and
        // 'NORMACOMP' to TIPO_DEFINICION; the single quotes are part of that value's string.
        Object[] val = {Formulario2004.getInstitucionId(),"'NORMACOMP'"};
        Object[] pos = {"INSTITUCION_ID","TIPO_DEFINICION"};
        
        // Selects every column plus a NOMBRE column that joins the value and its description with
        // " - ", so a value A1 described as Basic appears as "A1 - Basic"; NOMBRE is passed as the
        // column to show.
        competencia.cargarComboArchivoConsulta(" *,valor_definicion ||' - '||descripcion_valor_definicion NOMBRE ",
                                                "NOMBRE","FD_VALORES",val,pos);
    }/**
     * Establece la ubicación inicial de los campos de texto del formulario
     */
    private void ubicarComponentes(){
        
        // Every cell gets 2 pixels of space above and below and 5 on each side.
        constraints.insets = new Insets(2,5,2,5);
        
        // Each row puts its label in column 0, aligned to the line end, and its field in column 1,
        // aligned to the line start. Rows run company, institution, total, competency, profile,
        // which differs from the order in which the fields are created.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_END;
        add(lBeneficiariosEmpresa,constraints);
        
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_START;
        add(beneficiariosEmpresa,constraints);
        
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_END;
        add(lBeneficiariosInstitucion,constraints);
        
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_START;
        add(beneficiariosInstitucion,constraints);
        
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_END;
        add(lBeneficiarios,constraints);
        
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_START;
        add(beneficiarios,constraints);
        
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_END;
        add(lCompetencia,constraints);
        
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_START;
        add(competencia,constraints);
        
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_END;
        add(lPerfilBeneficiario,constraints);
        
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.LINE_START;
        add(perfil,constraints);
    }

    /**
     * Each getter returns the component itself rather than its value, so any change a caller makes
     * shows directly on the panel.
     */
    public SbTextField getBeneficiarios() {
        return beneficiarios;
    }

    public SbTextField getBeneficiariosEmpresa() {
        return beneficiariosEmpresa;
    }

    public SbTextField getBeneficiariosInstitucion() {
        return beneficiariosInstitucion;
    }

    public SbComboBoxLOV getCompetencia() {
        return competencia;
    }

    public SbCampoMemo getPerfil() {
        return perfil;
    }

    
}
