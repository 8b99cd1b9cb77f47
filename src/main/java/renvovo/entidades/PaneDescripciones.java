/*
 * Builds a panel with two labelled memo fields, one for the institutional profile and one for
 * specific experience, laid out with a GridBagLayout. The constructor creates and sizes the
 * components before calling ubicarComponentes, which needs them to exist because it adds them to
 * the panel. The getters hand out the components themselves so other code can read or fill them.
 */
package renvovo.entidades;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelContenido;

import widgets.SbCampoMemo;
import widgets.SbLabel;

public class PaneDescripciones extends SbPanelContenido {

    //Atributos
    private SbLabel LPerfil;
    private SbLabel LExperiencia; 

    private SbCampoMemo perfilInstitucional;
    private SbCampoMemo experiencia; 

    /**
     * One constraints object is reused for every add call, so any value set for one component
     * carries over to the later ones unless it is reassigned.
     */
    private GridBagConstraints constraints = new GridBagConstraints();

    //Constructor
    public PaneDescripciones() {
        super();

        setLayout(new GridBagLayout());
        
        LPerfil = new SbLabel("Perfil Institucional:");
        perfilInstitucional = new SbCampoMemo();
        perfilInstitucional.setMensaje("Perfil Institucional");
        perfilInstitucional.setPreferredSize(new Dimension(560, 60));
        
        LExperiencia = new SbLabel("Experiencia Específica:");
        experiencia = new SbCampoMemo();
        experiencia.setMensaje("Experiencia Específica");
        experiencia.setPreferredSize(new Dimension(560, 60));

        ubicarComponentes();

    }

    //Ubicación de componentes en el panel
    private void ubicarComponentes() {

        // These insets are never reset, so all four components get them.
        constraints.insets = new Insets(5,10,0,10);
        
        //LPerfil
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        this.add(LPerfil, constraints);
        
        //LExperiencia
        constraints.gridy = -1;
        this.add(LExperiencia, constraints);
        
        //perfilInstitucional
        constraints.gridx = 1;
        constraints.gridy = -1;
        constraints.gridwidth = 3;
        this.add(perfilInstitucional, constraints);

        //Experiencia específica
        constraints.gridx = 1;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.gridx = 1;
        constraints.gridwidth = 1;
        // Added with gridy still RELATIVE, gridx 1, width 1 and anchor FIRST_LINE_END, the last
        // values assigned.
        this.add(experiencia, constraints);
    }

    /**Getteres */
    public SbCampoMemo getPerfil() {
        return perfilInstitucional;
    }

    public SbCampoMemo getExperiencia() {
        return experiencia;
    }

    /**
     * Returns the profile label.
     */
    public SbLabel getLobjetoSocial() {
        return LPerfil;
    }

    public SbLabel getLinstitucionPertenece() {
        return LExperiencia;
    }

}
