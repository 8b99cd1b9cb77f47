/*
 * Builds a panel of legal-representative inputs: a required name, a required identification type
 * and a required digits-only identification number, each labeled on its left, plus a small button
 * beside the name. The constructor configures the widgets, places them on a GridBagLayout through
 * one shared constraints object, then fills the combo from stored rows. Getters hand out the
 * widgets themselves, so outside code reads and fills them and gives the button any behavior.
 */
package renvovo.entidadesCapacitadoras;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;

import ralvoto.SbPanelContenido;

import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

public class PaneRepresentante extends SbPanelContenido {

    private JButton jbCargarDatos=new JButton(".");
    private SbLabel LnombreReperesentante, LtipoRepresentante, LnumeroRepresentante;
    private SbTextField nombreReperesentante, numeroIdRepresentante;
    private SbComboBox tipoIdRepresentante;
    /**
     * This object is reused for every add call; GridBagLayout copies the constraints at each add,
     * so later changes in ubicarComponentes leave components already placed unchanged.
     */
    private GridBagConstraints constraints = new GridBagConstraints();

    public PaneRepresentante() {
        setLayout(new GridBagLayout());


        //Area de Representante legal
        LnombreReperesentante = new SbLabel("* Nombre:");
        LnombreReperesentante.setNombre("C.010.130");
        nombreReperesentante = new SbTextField(35);
        nombreReperesentante.setMensaje("Nombre del representante legal de la entidad");
        nombreReperesentante.setLongitudMaxima(60);
        nombreReperesentante.setRequerido(true);
        nombreReperesentante.setNombre("C.010.130");

        LtipoRepresentante = new SbLabel("* Tipo de Identificación:");
        LtipoRepresentante.setNombre("C.010.140");
        tipoIdRepresentante = new SbComboBox();
        tipoIdRepresentante.setMensaje("Tipo de identificación");
        tipoIdRepresentante.setPreferredSize(new Dimension(290, 20));
        tipoIdRepresentante.setRequerido(true);
        tipoIdRepresentante.setNombre("C.010.140");

        LnumeroRepresentante = new SbLabel("* Número:");
        LnumeroRepresentante.setNombre("C.010.150");
        numeroIdRepresentante = new SbTextField(15);
        numeroIdRepresentante.setMensaje("Número de identificación");

        // Input is capped at 15 characters and restricted to digits, matching the width of 15
        // given to the constructor.
        numeroIdRepresentante.setLongitudMaxima(15);
        numeroIdRepresentante.setSoloDigitos(true);
        numeroIdRepresentante.setRequerido(true);
        numeroIdRepresentante.setNombre("C.010.150");


        jbCargarDatos.setPreferredSize(new Dimension(20,20));

        ubicarComponentes();
        cargarDatos();

    }

    private void cargarDatos()
    {

        // valdef and subind pair up by position: 'DOCUMEN', with its quotes inside the string,
        // goes to TIPO_DEFINICION and the institution id to INSTITUCION_ID. The combo shows
        // DESCRIPCION_VALOR_DEFINICION from FD_VALORES.
        Object[] valdef = {"'DOCUMEN'", Formulario2004.getInstitucionId()};
        Object[] subind = {"TIPO_DEFINICION", "INSTITUCION_ID"};
        tipoIdRepresentante.cargarComboArchivo("FD_VALORES",valdef,subind,"DESCRIPCION_VALOR_DEFINICION");

    }

    private void ubicarComponentes() {

        constraints.insets = new Insets(5, 10, 0, 10);

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(LnombreReperesentante, constraints);

        // With gridx fixed and gridy RELATIVE, each component drops to the row below the lowest
        // one already in its columns, so the three labels land in rows 0, 1 and 2.
        constraints.gridy = GridBagConstraints.RELATIVE;
        add(LtipoRepresentante, constraints);

        add(LnumeroRepresentante, constraints);

        constraints.gridx = 1;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = 3;


        // Columns 1 to 3 are still empty, so the name field takes row 0, and the button at column
        // 4 also lands in row 0.
        add(nombreReperesentante,constraints);

        constraints.gridx = 4;
        constraints.gridy = GridBagConstraints.RELATIVE;

        constraints.gridwidth = 1;
        add(jbCargarDatos,constraints);

        constraints.gridx = 1;

        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The name field fills columns 1 and 2 down to row 0, so the combo goes to row 1 and the
        // number field to row 2, each level with its label.
        add(tipoIdRepresentante, constraints);

        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.gridx = 1;
        constraints.gridwidth = 1;
        add(numeroIdRepresentante, constraints);



    }

    public widgets.SbComboBox getTipoIdRepresentante() {
        return tipoIdRepresentante;
    }

    public widgets.SbTextField getNombreRepresentante() {
        return nombreReperesentante;
    }

    public widgets.SbTextField getNumeroIdRepresentante() {
        return numeroIdRepresentante;
    }

    public widgets.SbLabel getLnombreReperesentante()
    {
        return LnombreReperesentante;
    }

    public widgets.SbLabel getLtipoRepresentante()
    {
        return LtipoRepresentante;
    }

    public widgets.SbLabel getLnumeroRepresentante()
    {
        return LnumeroRepresentante;
    }

    public javax.swing.JButton getJbCargarDatos()
    {
        return jbCargarDatos;
    }

}
