/*
 * Builds a contact section with two side-by-side blocks, a first and a second contact, each with
 * name, position, phone and email fields and their labels. The constructor sets text, code,
 * maximum length and message for every field. It marks the first contact's four fields required
 * unless the institution id is 20, and the second contact's fields are never marked required. It
 * then calls ubicarComponentes, which places each contact in its own sub-panel under a grey
 * heading, and validaciones, which adds email-format checks. Getters expose the fields and labels
 * to other code.
 */
package renvovo.entidadesCapacitadoras;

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

public class PaneContactos extends SbPanelContenido
{
  /**
   * Static, so both headings share one color value across all instances.
   */
  private static Color colorEncabezado = Color.LIGHT_GRAY;
  private GridBagConstraints constraints;
  
  /**
   * Field initializers run before the constructor body, so both headings exist when their
   * background is set.
   */
  private SbLabel Lcontacto1=new SbLabel("*Primer contacto");
  private SbLabel Lcontacto2=new SbLabel("Segundo contacto");

  //area de contacto
  private SbLabel LnombreContacto1,LnombreContacto2,Lcargo1,Lcargo2,Ltelefono1,Ltelefono2,Lemail1,Lemail2;
  private SbTextField  nombreContacto1,nombreContacto2,cargoContacto1,cargoContacto2;
  private SbTextField  telefonoContacto1,telefonoContacto2,emailContacto1,emailContacto2;
  

  public PaneContactos()
  {
    
      
    Lcontacto1.setBackground(colorEncabezado);
    Lcontacto2.setBackground(colorEncabezado);


    LnombreContacto1=new SbLabel("* Nombre: ");
    LnombreContacto1.setNombre("C.010.170");
    // Every text field is created 23 columns wide; the widths match so the two blocks line up.
    nombreContacto1 = new SbTextField(23);
    nombreContacto1.setMensaje("Nombre del contacto");
    // Length limits are the same for both contacts: name 100, position 50, phone 25, email 50.
    nombreContacto1.setLongitudMaxima(100);
    // For institution 20 the field is not required, but its label text still starts with an
    // asterisk.
    if(Formulario2004.getInstitucionId().intValue()!=20)
    nombreContacto1.setRequerido(true);
    nombreContacto1.setNombre("C.010.170");
    

    LnombreContacto2=new SbLabel("Nombre: ");
    LnombreContacto2.setNombre("C.010.210");
    nombreContacto2 = new SbTextField(23);
    nombreContacto2.setMensaje("Nombre del contacto");
    nombreContacto2.setLongitudMaxima(100);
    nombreContacto2.setNombre("C.010.210");
    

    Lcargo1=new SbLabel("* Cargo: ");
    Lcargo1.setNombre("C.010.180");
    cargoContacto1 = new SbTextField(23);
    cargoContacto1.setMensaje("Cargo desempeñado");
    cargoContacto1.setLongitudMaxima(50);
    if(Formulario2004.getInstitucionId().intValue()!=20)
    cargoContacto1.setRequerido(true);
    cargoContacto1.setNombre("C.010.180");

    Lcargo2=new SbLabel("Cargo: ");
    Lcargo2.setNombre("C.010.220");
    cargoContacto2 = new SbTextField(23);
    cargoContacto2.setMensaje("Cargo desempeñado");
    cargoContacto2.setLongitudMaxima(50);
    cargoContacto2.setNombre("C.010.220");

    Ltelefono1=new SbLabel("* Teléfono: ");
    Ltelefono1.setNombre("C.010.190");
    telefonoContacto1 = new SbTextField(23);
    telefonoContacto1.setMensaje("Número telefónico");
    telefonoContacto1.setLongitudMaxima(25);
    if(Formulario2004.getInstitucionId().intValue()!=20)
    telefonoContacto1.setRequerido(true);
    telefonoContacto1.setNombre("C.010.190");

    Ltelefono2=new SbLabel("Teléfono: ");
    Ltelefono2.setNombre("C.010.230");
    telefonoContacto2 = new SbTextField(23);
    telefonoContacto2.setMensaje("Número telefónico");
    telefonoContacto2.setLongitudMaxima(25);
    telefonoContacto2.setNombre("C.010.230");

    Lemail1=new SbLabel("* Email: ");
    Lemail1.setNombre("C.010.200");
    emailContacto1 = new SbTextField(23);
    emailContacto1.setMensaje("Correo electrónico");
    emailContacto1.setLongitudMaxima(50);
    if(Formulario2004.getInstitucionId().intValue()!=20)
    emailContacto1.setRequerido(true);
    emailContacto1.setNombre("C.010.200");

    Lemail2=new SbLabel("Email: ");
    Lemail2.setNombre("C.010.240");
    emailContacto2 = new SbTextField(23);
    emailContacto2.setMensaje("Correo electrónico");
    emailContacto2.setLongitudMaxima(50);
    emailContacto2.setNombre("C.010.240");
  
    // Layout runs before validations; both steps only need the fields created above.
    ubicarComponentes();
    validaciones();
  }

  /**
   * Both email fields get format validation, including the second one, which is optional.
   */
  private void validaciones()
  {
    // validacion de formato de correo electronico
    emailContacto1.addValidacion(SbValidaciones.VALIDARMAIL);
    emailContacto2.addValidacion(SbValidaciones.VALIDARMAIL);
  }

  /**
   * Each call sets a new layout, creates new sub-panels and adds the fields into them, so it works
   * from an empty panel built by the constructor.
   */
  public void ubicarComponentes()
  {
    setLayout(new GridBagLayout());
    // A single constraints object serves both sub-panels and the main panel; gridwidth stays 1 and
    // insets stay zero until they are changed near the end.
    GridBagConstraints c = new GridBagConstraints();
    
    // Each contact has its own grid, with labels in column 0 and fields in column 1.
    JPanel panelPrimerContacto=new JPanel(new GridBagLayout());
    JPanel panelSegundoContacto=new JPanel(new GridBagLayout());

    // ubicando componentes en el panel del primer contacto empresarial
    c.gridx=0;
    c.gridy=0;
    c.anchor = GridBagConstraints.LINE_END;
    panelPrimerContacto.add(LnombreContacto1,c);
    c.gridx=1;
    c.gridy=0;
    c.anchor = GridBagConstraints.CENTER;
    // In the first block the fields are centred in their cells, while in the second block they are
    // end-anchored.
    panelPrimerContacto.add(nombreContacto1,c);

    c.gridx=0;
    c.gridy=1;
    c.anchor = GridBagConstraints.LINE_END;
    panelPrimerContacto.add(Lcargo1,c);
    c.gridx=1;
    c.gridy=1;
    c.anchor = GridBagConstraints.CENTER;
    panelPrimerContacto.add(cargoContacto1,c);

    c.gridx=0;
    c.gridy=2;
    c.anchor = GridBagConstraints.LINE_END;
    panelPrimerContacto.add(Ltelefono1,c);
    c.gridx=1;
    c.gridy=2;
    c.anchor = GridBagConstraints.CENTER;
    panelPrimerContacto.add(telefonoContacto1,c);

    c.gridx=0;
    c.gridy=3;
    c.anchor = GridBagConstraints.LINE_END;
    panelPrimerContacto.add(Lemail1,c);
    c.gridx=1;
    c.gridy=3;
    c.anchor = GridBagConstraints.CENTER;
    panelPrimerContacto.add(emailContacto1,c);
 
    // ubicando componentes en el panel del segundo contacto empresarial
    c.gridx=0;
    c.gridy=0;
    c.anchor = GridBagConstraints.LINE_END;
    panelSegundoContacto.add(LnombreContacto2,c);
    c.gridx=1;
    c.gridy=0;
    c.anchor = GridBagConstraints.LINE_END;
    panelSegundoContacto.add(nombreContacto2,c);

    c.gridx=0;
    c.gridy=1;
    c.anchor = GridBagConstraints.LINE_END;
    panelSegundoContacto.add(Lcargo2,c);
    c.gridx=1;
    c.gridy=1;
    c.anchor = GridBagConstraints.LINE_END;
    panelSegundoContacto.add(cargoContacto2,c);

    c.gridx=0;
    c.gridy=2;
    c.anchor = GridBagConstraints.LINE_END;
    panelSegundoContacto.add(Ltelefono2,c);
    c.gridx=1;
    c.gridy=2;
    c.anchor = GridBagConstraints.LINE_END;
    panelSegundoContacto.add(telefonoContacto2,c);

    c.gridx=0;
    c.gridy=3;
    c.anchor = GridBagConstraints.LINE_END;
    panelSegundoContacto.add(Lemail2,c);
    c.gridx=1;
    c.gridy=3;
    c.anchor = GridBagConstraints.LINE_END;
    panelSegundoContacto.add(emailContacto2,c);


    //agregando al panel principal los dos paneles y las etiquetas
    c.gridx=0;
    c.gridy=0;
    c.gridwidth=2;
    c.anchor = GridBagConstraints.CENTER;
    add(Lcontacto1,c);
    c.gridx=2;
    c.gridy=0;
    c.anchor = GridBagConstraints.CENTER;
    add(Lcontacto2,c);

    c.gridx=0;
    c.gridy=1;
    c.gridwidth=1;
    // The 12-pixel left inset is set after the headings are added, so it applies to both
    // sub-panels but not to the headings.
    c.insets = new Insets(0,12,0,0);
    add(panelPrimerContacto,c);
    c.gridx=2;
    c.gridy=1;
    // The second sub-panel goes in column 2 and column 1 stays empty, so the heading spans line up
    // over each block.
    add(panelSegundoContacto,c);
   

  }

    /**
     * The getters return this panel's own field and label instances, so callers read and set
     * values on the widgets the user sees.
     */
    public widgets.SbTextField getCargoContacto1() {
        return cargoContacto1;
    }
    
    public widgets.SbTextField getCargoContacto2() {
        return cargoContacto2;
    }
    
    public widgets.SbTextField getEmailContacto1() {
        return emailContacto1;
    }
    
    public widgets.SbTextField getEmailContacto2() {
        return emailContacto2;
    }
    
    public widgets.SbTextField getNombreContacto1() {
        return nombreContacto1;
    }
    
    public widgets.SbTextField getNombreContacto2() {
        return nombreContacto2;
    }
    
    public widgets.SbTextField getTelefonoContacto1() {
        return telefonoContacto1;
    }
    
    public widgets.SbTextField getTelefonoContacto2() {
        return telefonoContacto2;
    }
  
  

    public widgets.SbLabel getLnombreContacto1() {
        return LnombreContacto1;
    }
    
    public widgets.SbLabel getLnombreContacto2() {
        return LnombreContacto2;
    }
    
    public widgets.SbLabel getLcargo1() {
        return Lcargo1;
    }
    
    public widgets.SbLabel getLcargo2() {
        return Lcargo2;
    }
    
    public widgets.SbLabel getLemail1() {
        return Lemail1;
    }
    
    public widgets.SbLabel getLemail2() {
        return Lemail2;
    }
    
    public widgets.SbLabel getLtelefono1() {
        return Ltelefono1;
    }
    
    public widgets.SbLabel getLtelefono2() {
        return Ltelefono2;
    }
  
}
