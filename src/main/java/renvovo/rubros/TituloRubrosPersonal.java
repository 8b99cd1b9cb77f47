/*
 * Builds the header row of column titles for personnel budget items in a centered FlowLayout. Five
 * fixed titles (name, role, weekly hours, months, link type) come first, then the optional
 * mixed-financing pair, then financing, the blank Tcontrapartida cell and total. The institution
 * name and the current project's financing type are read once in the constructor, so the columns
 * do not change if those values change later.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Títulos de las columnas de {@link RegistroVisualRubroPersonalH}.
 */
public class TituloRubrosPersonal extends JPanel {

	private String Institucion = null;

	private JLabel jlNombres = null;
	private JLabel jlFuncion = null;
	private JLabel jlHorasSemana = null;
	private JLabel jlMeses = null;
	private JLabel jlVinculacion = null;
	private JLabel jlFinanciacionMixta = null;
	private JLabel jlFinanciador = null;
	private JLabel jlFinanciacion = null;
	private JLabel jlTotal = null;
	private Tcontrapartida contrapartida = null;

	public TituloRubrosPersonal() {
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		// Built with blank text and a size of 205x30; it takes that width in the header between
		// the financing and total titles.
		contrapartida = new Tcontrapartida("                ", 205, 30);

		// Passed to RegistroVisualRubroV.nombreLabel to form the second line of the financing
		// title.
		Institucion = Formulario2004.getInstitucionNombre();

		jlNombres = new JLabel("Nombres y apellidos", JLabel.CENTER);
		jlNombres.setPreferredSize(new Dimension(350, 30));

		jlFuncion = new JLabel("Función dentro del proyecto", JLabel.CENTER);
		jlFuncion.setPreferredSize(new Dimension(250, 30));

		jlHorasSemana = new JLabel("<html><center>Horas<br>semana</html>", JLabel.CENTER);
		jlHorasSemana.setPreferredSize(new Dimension(60, 30));

		jlMeses = new JLabel("Meses", JLabel.CENTER);
		jlMeses.setPreferredSize(new Dimension(60, 30));

		jlVinculacion = new JLabel("<html><center>Tipo de<br>vinculación</html>", JLabel.CENTER);
		jlVinculacion.setPreferredSize(new Dimension(140, 30));

		jlFinanciacion = new JLabel("<html><center>Financiación<p>" +
				RegistroVisualRubroV.nombreLabel(Institucion) + "</html>", JLabel.CENTER);
		jlFinanciacion.setPreferredSize(new Dimension(100, 30));

		jlTotal = new JLabel("Total", JLabel.CENTER);
		jlTotal.setPreferredSize(new Dimension(100, 30));

		// Add order is display order: without the mixed columns the labels and cell need 1265
		// pixels plus nine 5-pixel gaps, 1310; the two extra titles add 300 and two gaps, 1620.
		add(jlNombres);
		add(jlFuncion);
		add(jlHorasSemana);
		add(jlMeses);
		add(jlVinculacion);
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
