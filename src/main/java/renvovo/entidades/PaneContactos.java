/*
 * Builds a contact section with two side-by-side groups, a first and a second contact, each with
 * name, position, phone and email text fields below a header label. The constructor gives every
 * field a caption, help message, maximum length and a name shared with its label. It marks the
 * four first-contact fields required unless the institution id is 20, then lays out the grid and
 * adds the email checks, in that order. The second contact's fields are never marked required.
 * Getters expose the fields and the per-field labels.
 */
package renvovo.entidades;

import renvovo.Formulario2004;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import ralvoto.SbPanelContenido;

import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbValidaciones;

public class PaneContactos extends SbPanelContenido {

    //Atributos
    private static Color colorEncabezado = Color.LIGHT_GRAY;
    private GridBagConstraints constraints;

    //Componentes
    private SbLabel Lcontacto1 = new SbLabel("*Primer contacto");
    private SbLabel Lcontacto2 = new SbLabel("Segundo contacto");
    private SbLabel LnombreContacto1, LnombreContacto2;
    private SbLabel Lcargo1, Lcargo2;
    private SbLabel Ltelefono1, Ltelefono2;
    private SbLabel Lemail1, Lemail2;
    
    private SbTextField nombreContacto1;
    private SbTextField nombreContacto2;
    private SbTextField cargoContacto1;
    private SbTextField cargoContacto2;
    private SbTextField telefonoContacto1;
    private SbTextField telefonoContacto2;
    private SbTextField emailContacto1;
    private SbTextField emailContacto2;

    //Constructor
    public PaneContactos() {
        super();

        this.Lcontacto1.setBackground(colorEncabezado);
        this.Lcontacto2.setBackground(colorEncabezado);
        
        // Captions with a leading asterisk belong to the first contact. For institution 20 the
        // asterisk stays, although the field is not marked required.
        LnombreContacto1 = new SbLabel("* Nombre: ");
        LnombreContacto1.setNombre("C.010.170");
        // Each label and its field get the same name string. The first contact uses C.010.170 to
        // C.010.200 and the second C.010.210 to C.010.240, in the same order of name, position,
        // phone and email.
        nombreContacto1 = new SbTextField(23);
        nombreContacto1.setMensaje("Nombre del contacto");
        // The length limits are the same for both contacts: name 100, position 50, phone 25, email
        // 50.
        nombreContacto1.setLongitudMaxima(100);
        // The field is required only when the institution id is not 20, and the same test guards
        // the other three first-contact fields. The second contact's matching fields have no such
        // call, so they stay optional.
        if (Formulario2004.getInstitucionId() != 20) {
            nombreContacto1.setRequerido(true);
        }
        nombreContacto1.setNombre("C.010.170");

        LnombreContacto2 = new SbLabel("Nombre: ");
        LnombreContacto2.setNombre("C.010.210");
        nombreContacto2 = new SbTextField(23);
        nombreContacto2.setMensaje("Nombre del contacto");
        nombreContacto2.setLongitudMaxima(100);
        nombreContacto2.setNombre("C.010.210");
        
        Lcargo1 = new SbLabel("* Cargo: ");
        Lcargo1.setNombre("C.010.180");
        cargoContacto1 = new SbTextField(23);
        cargoContacto1.setMensaje("Cargo desempeñado");
        cargoContacto1.setLongitudMaxima(50);
        if (Formulario2004.getInstitucionId() != 20) {
            cargoContacto1.setRequerido(true);
        }
        cargoContacto1.setNombre("C.010.180");

        Lcargo2 = new SbLabel("Cargo: ");
        Lcargo2.setNombre("C.010.220");
        cargoContacto2 = new SbTextField(23);
        cargoContacto2.setMensaje("Cargo desempeñado");
        cargoContacto2.setLongitudMaxima(50);
        cargoContacto2.setNombre("C.010.220");

        Ltelefono1 = new SbLabel("* Teléfono: ");
        Ltelefono1.setNombre("C.010.190");
        telefonoContacto1 = new SbTextField(23);
        telefonoContacto1.setMensaje("Número telefónico");
        telefonoContacto1.setLongitudMaxima(25);
        if (Formulario2004.getInstitucionId() != 20) {
            telefonoContacto1.setRequerido(true);
        }
        telefonoContacto1.setNombre("C.010.190");

        Ltelefono2 = new SbLabel("Teléfono: ");
        Ltelefono2.setNombre("C.010.230");
        telefonoContacto2 = new SbTextField(23);
        telefonoContacto2.setMensaje("Número telefónico");
        telefonoContacto2.setLongitudMaxima(25);
        telefonoContacto2.setNombre("C.010.230");
                
        Lemail1 = new SbLabel("* Email: ");
        Lemail1.setNombre("C.010.200");
        emailContacto1 = new SbTextField(23);
        emailContacto1.setMensaje("Correo electrónico");
        emailContacto1.setLongitudMaxima(50);
        if (Formulario2004.getInstitucionId() != 20) {
            emailContacto1.setRequerido(true);
        }
        emailContacto1.setNombre("C.010.200");
        
        Lemail2 = new SbLabel("Email: ");
        Lemail2.setNombre("C.010.240");
        emailContacto2 = new SbTextField(23);
        emailContacto2.setMensaje("Correo electrónico");
        emailContacto2.setLongitudMaxima(50);
        emailContacto2.setNombre("C.010.240");

        ubicarComponentes();
        validaciones();

    }

    /**Validaciones de campos */
    private void validaciones() {
        emailContacto1.addValidacion(SbValidaciones.VALIDARMAIL);
        emailContacto2.addValidacion(SbValidaciones.VALIDARMAIL);
    }

    //Ubicar componentes
    public void ubicarComponentes(){
        
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        
        JPanel panelPrimerContacto = new JPanel(new GridBagLayout());
        JPanel panelSegundoContacto = new JPanel(new GridBagLayout());
        
        //panelPrimerContacto
        //label nombre contacto 1
        c.gridx = 0;
        c.gridy = 0;
        // Labels are aligned to the end of their cells so they sit against their fields. The first
        // contact's fields are centered, while the second contact's fields at the same positions
        // use LINE_END.
        c.anchor = GridBagConstraints.LINE_END;
        panelPrimerContacto.add(LnombreContacto1, c);

        //textfield nombre contacto 1
        c.gridx = 1;
        c.gridy = 0;
        c.anchor = GridBagConstraints.CENTER;
        panelPrimerContacto.add(nombreContacto1, c);

        //label cargo contacto 1
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.LINE_END;
        panelPrimerContacto.add(Lcargo1, c);

        //textfield cargo contacto 1
        c.gridx = 1;
        c.gridy = 1;
        c.anchor = GridBagConstraints.CENTER;
        panelPrimerContacto.add(cargoContacto1, c);

        //label Teléfono contacto 1
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.LINE_END;
        panelPrimerContacto.add(Ltelefono1, c);

        //textfield Teléfono contacto 1
        c.gridx = 1;
        c.gridy = 2;
        c.anchor = GridBagConstraints.CENTER;
        panelPrimerContacto.add(telefonoContacto1, c);

        //label Email contacto 1
        c.gridx = 0;
        c.gridy = 3;
        c.anchor = GridBagConstraints.LINE_END;
        panelPrimerContacto.add(Lemail1, c);

        //textfield email contacto 1
        c.gridx = 1;
        c.gridy = 3;
        c.anchor = GridBagConstraints.CENTER;
        panelPrimerContacto.add(emailContacto1, c);
        
        //panelSegundoContacto
        //label nombre contacto 2
        c.gridx = 0;
        // Coordinates restart at 0 because this inner panel has its own separate grid.
        c.gridy = 0;
        c.anchor = GridBagConstraints.LINE_END;
        panelSegundoContacto.add(LnombreContacto2, c);

        //textfield nombre contacto 2
        c.gridx = 1;
        c.gridy = 0;
        c.anchor = GridBagConstraints.LINE_END;
        panelSegundoContacto.add(nombreContacto2, c);

        //label cargo contacto 2
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.LINE_END;
        panelSegundoContacto.add(Lcargo2, c);

        //textfield cargo contacto 2
        c.gridx = 1;
        c.gridy = 1;
        c.anchor = GridBagConstraints.LINE_END;
        panelSegundoContacto.add(cargoContacto2, c);

        //label Teléfono contacto 2
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.LINE_END;
        panelSegundoContacto.add(Ltelefono2, c);

        //textfield Teléfono contacto 2
        c.gridx = 1;
        c.gridy = 2;
        c.anchor = GridBagConstraints.LINE_END;
        panelSegundoContacto.add(telefonoContacto2, c);

        //label Email contacto 2
        c.gridx = 0;
        c.gridy = 3;
        c.anchor = GridBagConstraints.LINE_END;
        panelSegundoContacto.add(Lemail2, c);

        //textfield email contacto 2
        c.gridx = 1;
        c.gridy = 3;
        c.anchor = GridBagConstraints.LINE_END;
        panelSegundoContacto.add(emailContacto2, c);
        
        //SbPanelContenido General
        //label Palin con color 1
        c.gridx = 0;
        // On the outer grid each header spans two columns, 0 to 1 and 2 to 3. The gridwidth of 2
        // set here carries over to the second header.
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.CENTER;
        add(this.Lcontacto1, c);

        //label Palin con color 2
        c.gridx = 2;
        c.gridy = 0;
        c.anchor = GridBagConstraints.CENTER;
        add(this.Lcontacto2, c);
        
        //panelPrimerContacto
        c.gridx = 0;
        // gridwidth returns to 1, so each contact panel occupies only the first column under its
        // header, column 0 or 2. The 12-pixel left inset set next also carries over to the second
        // panel, as does the CENTER anchor.
        c.gridy = 1;
        c.gridwidth = 1;
        c.insets = new Insets(0,12,0,0);
        add(panelPrimerContacto,c);
        
        //panelSegundoContacto
        c.gridx = 2;
        c.gridy = 1;
        add(panelSegundoContacto,c);
    }

    /** Getters */
    public SbTextField getCargoContacto1() {
        return cargoContacto1;
    }

    public SbTextField getCargoContacto2() {
        return cargoContacto2;
    }

    public SbTextField getEmailContacto1() {
        return emailContacto1;
    }

    public SbTextField getEmailContacto2() {
        return emailContacto2;
    }

    public SbTextField getNombreContacto1() {
        return nombreContacto1;
    }

    public SbTextField getNombreContacto2() {
        return nombreContacto2;
    }

    public SbTextField getTelefonoContacto1() {
        return telefonoContacto1;
    }

    public SbTextField getTelefonoContacto2() {
        return telefonoContacto2;
    }

    /**
     * Only the per-field labels have getters; the two header labels are not exposed.
     */
    public SbLabel getLnombreContacto1() {
        return LnombreContacto1;
    }

    public SbLabel getLnombreContacto2() {
        return LnombreContacto2;
    }

    public SbLabel getLcargo1() {
        return Lcargo1;
    }

    public SbLabel getLcargo2() {
        return Lcargo2;
    }

    public SbLabel getLemail1() {
        return Lemail1;
    }

    public SbLabel getLemail2() {
        return Lemail2;
    }

    public SbLabel getLtelefono1() {
        return Ltelefono1;
    }

    public SbLabel getLtelefono2() {
        return Ltelefono2;
    }
    
}
