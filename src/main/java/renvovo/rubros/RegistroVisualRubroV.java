/*
 * Shared base for the vertical rubro forms. It builds the common labels and the new-rubro button,
 * shortens the institution name for the financed label, and places the lower part of the form on
 * rows chosen by the subclass. Subclasses create their other labels and must set a GridBagLayout
 * before calling dibujar(int, int).
 */
package renvovo.rubros;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import widgets.SbLabel;

/********************************************************************************************************
* Abstracta con las constantes de los Labels
*********************************************************************************************************/

public abstract class RegistroVisualRubroV extends RegistroVisualRubroH
									  implements ActionListener{

    /**
     * Labels stay null until assigned; here only Lfinanciado, the two contrapartida labels and
     * Ltotal are created.
     */
    protected SbLabel				LfinancaicaionMixta = null; 
    protected SbLabel				Lfinanciador = null;
    protected SbLabel				Ldescripcion = null;
    protected SbLabel				Ljustificacion = null;
    protected SbLabel				Lcantidad1 = null;
    protected SbLabel				Lcantidad2 = null;
    protected SbLabel				LcostoUnitario1 = null;
    protected SbLabel				LcostoUnitario2 = null;
    protected SbLabel				Lproveedor = null;
    protected SbLabel				Lfinanciado = null;
    protected SbLabel				Lcontrapartidaespecie = null;
    protected SbLabel				Lcontrapartidaefectivo = null;
    protected SbLabel				Ltotal = null;
    protected JButton			 	BnuevoRubro = null;

public RegistroVisualRubroV(){
      super();

      Lfinanciado = new SbLabel("Financiado " + nombreLabel(Formulario2004.getInstitucionNombre()) + ": " );

      Lcontrapartidaespecie = new SbLabel("Contrapartida especie: ");
      Lcontrapartidaefectivo = new SbLabel("Contrapartida efectivo: ");
      Ltotal = new SbLabel("Total: ");
      BnuevoRubro = new JButton("Nuevo Rubro");
      BnuevoRubro.setPreferredSize(new Dimension(150, 20));
      // The form handles the button's clicks itself through actionPerformed.
      BnuevoRubro.addActionListener(this);

      unico = true;
    }

    /**
     * Returns the tail of a name longer than 10 characters from its last dash, dash included, when
     * that tail fits in 10 characters; otherwise the name unchanged. Example: "Fondo Regional-XYZ"
     * (18 chars) gives "-XYZ". A null name throws on length().
     */
    public static String nombreLabel(String institucionNombre){

    if(institucionNombre.length() > 10 && institucionNombre.lastIndexOf("-") != -1) { 
        String nombreCorto = institucionNombre.substring(institucionNombre.lastIndexOf("-"), institucionNombre.length());
        if(nombreCorto.length() <= 10) { 
      return nombreCorto; 
        } 
    } 
    return institucionNombre;
	}

/*******************************************************
*Dibuja los componentes
*/
    protected void dibujar(int filaFinanceado, int filaTotal){

      // Only the financed row uses filaFinanceado; especie sits at filaTotal itself, with
      // efectivo, total and the centered button at filaTotal+1 to +3, so (4,5) fills rows 4 to 8.
      GridBagConstraints constraint= new GridBagConstraints();

	    constraint.gridx=0;constraint.gridy=filaFinanceado;
      constraint.anchor=GridBagConstraints.LINE_END;
	    add(Lfinanciado,constraint);

	    constraint.gridx=1;constraint.gridy=filaFinanceado;
      constraint.anchor=GridBagConstraints.LINE_START; 
      add(financiado,constraint);

	    constraint.gridx=0;constraint.gridy=filaTotal;
      constraint.anchor=GridBagConstraints.LINE_END; 
	    add(Lcontrapartidaespecie,constraint);

	    constraint.gridx=1;constraint.gridy=filaTotal;
      constraint.anchor=GridBagConstraints.LINE_START; 
	    add(contrapartidaPropio,constraint);

	    constraint.gridx=0;constraint.gridy=filaTotal+1;
      constraint.anchor=GridBagConstraints.LINE_END; 
	    add(Lcontrapartidaefectivo,constraint);

	    constraint.gridx=1;constraint.gridy=filaTotal+1;
      constraint.anchor=GridBagConstraints.LINE_START; 
	    add(contrapartidaCompra,constraint);

	    constraint.gridx=0;constraint.gridy=filaTotal+2;
      constraint.anchor=GridBagConstraints.LINE_END; 
	    add(Ltotal,constraint);

	    constraint.gridx=1;constraint.gridy=filaTotal+2;
      constraint.anchor=GridBagConstraints.LINE_START; 
      add(total,constraint);

	    constraint.gridx=1;constraint.gridy=filaTotal+3;
      constraint.anchor=GridBagConstraints.CENTER; 
      add(BnuevoRubro, constraint);
    }

    // Limpia el registro y vacia el total
    public void limpiarCargar(){
      super.limpiarCargar();
      total.setValor("");

    }

    public void actionPerformed(ActionEvent evento){
      // Clicks from any other source are ignored; creation is delegated to the object returned by
      // getBloque().
      if (evento.getSource().equals(BnuevoRubro)) {
        getBloque().crear();
      }
    }
}
