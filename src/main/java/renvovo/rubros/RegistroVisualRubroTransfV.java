/*
 * Vertical form for a transfer rubro on a GridBagLayout. The constructor creates the labels this
 * class needs, loads the financier combo, then draws. dibujar fills rows 0 to 3 itself and passes
 * the rest to the parent's dibujar(4,5), so those row numbers must stay after the rows used here.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import widgets.SbLabel;

public class RegistroVisualRubroTransfV extends RegistroVisualRubroV
{

    public RegistroVisualRubroTransfV() {
	    super();
	    // The labels are built after super() and before dibujar(), because dibujar adds them and
	    // the parent leaves them null.
	    LfinancaicaionMixta = new SbLabel("Tipo financiación: "); 
	    Ldescripcion = new SbLabel("Actividad: ");
	    Lfinanciador = new SbLabel("Entidad Financiadora: ");

	    cargarDatosIniciales();
	    addListeners();
	    addValidaciones();
	    dibujar();
    }

    protected void cargarDatosIniciales() {
	    Object[] val2 = { "FINANCIADOR" };
	    Object[] cmp2 = { "'S'" };
	    financiador.cargarComboArchivo("FD_INSTITUCIONES", cmp2, val2);
	    financiador.setSelectedItem(Formulario2004.getInstitucionId());
	}

    protected void addValidaciones() {
    }

    protected void dibujar() {

      // The layout is set before any constrained add, including those made later by super.dibujar,
      // which depends on it.
      setLayout(new GridBagLayout());
      GridBagConstraints constraint= new GridBagConstraints();

/**** define propiedades iniciales de las restricciones gráficas ****/
/**** (se usaran las mismas para toda la ventana) ****/
      constraint.gridx=0; constraint.gridy=0;
      constraint.gridwidth = 2;
      add(getTitulos(),constraint);

      constraint.gridwidth = 1;
      constraint.gridx=1; constraint.gridy=0; 
      add(new JLabel("      "),constraint);
      constraint.gridx=2; constraint.gridy=0; 
      add(new JLabel("      "),constraint);


      constraint.gridx=0; constraint.gridy=1;
      constraint.anchor=GridBagConstraints.LINE_END; 
	  add(Ldescripcion,constraint);
	    constraint.gridx=1; constraint.gridy=1;
      constraint.anchor=GridBagConstraints.LINE_START; 
      add(descripcion,constraint);

        justificacion.setRequerido(false);
        descripcion.setRequerido(true);

	    // Without "MX", rows 2 and 3 hold no components, and GridBagLayout gives empty rows no
	    // height, so no gap shows.
	    if (Inicial.getProyectoActual().financiacion != null && 
			Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {

	        constraint.gridx=0; constraint.gridy=2;
	        constraint.anchor=GridBagConstraints.LINE_END; 
	        add(LfinancaicaionMixta,constraint);

	        constraint.gridx=1; constraint.gridy=2;
	        constraint.anchor=GridBagConstraints.LINE_START; 
	        add(ficnanciacionMixta,constraint);

	        constraint.gridx=0; constraint.gridy=3;
	        constraint.anchor=GridBagConstraints.LINE_END; 
	        add(Lfinanciador,constraint);

	        constraint.gridx=1; constraint.gridy=3;
            constraint.anchor=GridBagConstraints.LINE_START; 
            add(financiador,constraint);
	    }

        // Financed goes at row 4, then especie, efectivo, total and the button at rows 5 to 8.
        super.dibujar(4,5);
    }

    public JPanel getTitulos() {
	  JPanel jpencabezado = new JPanel();
	  jpencabezado.add(jlencabezado);

	  // The fixed preferred size keeps the header 400 by 40 pixels whatever the label text.
	  jpencabezado.setPreferredSize(new Dimension(400, 40));
	  return jpencabezado;
	}
}
