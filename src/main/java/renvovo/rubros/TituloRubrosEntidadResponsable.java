/*
 * Builds the header row of column titles for entity-responsible budget items, using a centered
 * FlowLayout with 5-pixel gaps. The constructor reads the institution name and id and the current
 * project's financing type once, so the set of columns is fixed when the panel is created. Titles
 * appear left to right in the order of the add calls, with optional columns inserted between the
 * description and financing titles.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Títulos de las columnas de {@link RegistroVisualRubroEntidadResponsableH}.
 */
public class TituloRubrosEntidadResponsable extends JPanel {

	/**
	 * Used only inside the constructor, as input to the financing header text; nothing reads it
	 * afterwards.
	 */
	private String Institucion = null;

	private JLabel jlDescripcion = null;
	private JLabel jlEntidadResponsable = null;
	private JLabel jlFinanciacionMixta = null;
	private JLabel jlFinanciador = null;
	private JLabel jlFinanciacion = null;
	private JLabel jlTotal = null;
	private Tcontrapartida contrapartida = null;

	public TituloRubrosEntidadResponsable() {
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		contrapartida = new Tcontrapartida("                ", 205, 30);

		Institucion = Formulario2004.getInstitucionNombre();

		jlDescripcion = new JLabel("Descripción", JLabel.CENTER);
		jlDescripcion.setPreferredSize(new Dimension(250, 30));

		jlFinanciacion = new JLabel("<html><center>Financiación<p>" +
				RegistroVisualRubroV.nombreLabel(Institucion) + "</html>", JLabel.CENTER);
		jlFinanciacion.setPreferredSize(new Dimension(100, 30));

		jlTotal = new JLabel("Total", JLabel.CENTER);
		jlTotal.setPreferredSize(new Dimension(100, 30));

		add(jlDescripcion);
		// la entidad responsable solo se muestra para la institución 20, como en la fila
		if (Formulario2004.getInstitucionId().intValue() == 20) {
			jlEntidadResponsable = new JLabel("Entidad responsable", JLabel.CENTER);
			jlEntidadResponsable.setPreferredSize(new Dimension(350, 30));
			add(jlEntidadResponsable);
		}
		// tipo de financiación y financiador solo para proyectos con financiación mixta
		if (Inicial.getProyectoActual().financiacion != null
				&& Inicial.getProyectoActual().financiacion.compareTo("MX") == 0) {
			jlFinanciacionMixta = new JLabel("<html><center>Tipo<br>financiación</html>", JLabel.CENTER);
			jlFinanciacionMixta.setPreferredSize(new Dimension(100, 30));
			jlFinanciador = new JLabel("<html><center>Entidad<br>financiadora</html>", JLabel.CENTER);
			jlFinanciador.setPreferredSize(new Dimension(200, 30));
			add(jlFinanciacionMixta);
			add(jlFinanciador);
		}
		add(jlFinanciacion);
		add(contrapartida);
		add(jlTotal);

		setVisible(true);
	}
}
