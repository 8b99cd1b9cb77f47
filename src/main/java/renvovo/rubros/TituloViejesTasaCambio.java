/*
 * Builds the header row of column titles for travel budget items that carry a currency and
 * exchange rate. It uses a centered FlowLayout with eight fixed titles (place, justification,
 * days, persons, ticket and stay cost per person, currency, rate), then the optional
 * mixed-financing pair, then financing, a blank Tcontrapartida cell and total. The institution
 * name and the project's financing type are read once in the constructor. HTML labels use <br> or
 * <p> to break a title onto two lines.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Títulos de las columnas de {@link RegistroVisualRubroViajesTasaCambioH}.
 */
public class TituloViejesTasaCambio extends JPanel {

	private String Institucion = null;

	private JLabel jlLugar = null;
	private JLabel jlJustificacion = null;
	private JLabel jlDias = null;
	private JLabel jlPersonas = null;
	private JLabel jlCostoPasaje = null;
	private JLabel jlCostoEstadia = null;
	private JLabel jlMoneda = null;
	private JLabel jlTasaCambio = null;
	private JLabel jlFinanciacionMixta = null;
	private JLabel jlFinanciador = null;
	private JLabel jlFinanciacion = null;
	private JLabel jlTotal = null;
	private Tcontrapartida contrapartida = null;

	public TituloViejesTasaCambio() {
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		// Blank text at 205x30 keeps that width free in the header between the financing and total
		// titles.
		contrapartida = new Tcontrapartida("                ", 205, 30);

		Institucion = Formulario2004.getInstitucionNombre();

		jlLugar = new JLabel("Lugar", JLabel.CENTER);
		jlLugar.setPreferredSize(new Dimension(250, 30));

		jlJustificacion = new JLabel("Justificación", JLabel.CENTER);
		jlJustificacion.setPreferredSize(new Dimension(250, 30));

		jlDias = new JLabel("<html><center>No.<br>días</html>", JLabel.CENTER);
		jlDias.setPreferredSize(new Dimension(60, 30));

		// The break falls inside the word itself, splitting it into "per-" and "sonas" across two
		// lines within the 60-pixel column.
		jlPersonas = new JLabel("<html><center>No. per-<br>sonas</html>", JLabel.CENTER);
		jlPersonas.setPreferredSize(new Dimension(60, 30));

		jlCostoPasaje = new JLabel("<html><center>Costo pasaje<br>por persona</html>", JLabel.CENTER);
		jlCostoPasaje.setPreferredSize(new Dimension(100, 30));

		jlCostoEstadia = new JLabel("<html><center>Costo estadía<br>por persona</html>", JLabel.CENTER);
		jlCostoEstadia.setPreferredSize(new Dimension(100, 30));

		jlMoneda = new JLabel("Moneda", JLabel.CENTER);
		jlMoneda.setPreferredSize(new Dimension(160, 30));

		jlTasaCambio = new JLabel("<html><center>Tasa de<br>cambio</html>", JLabel.CENTER);
		jlTasaCambio.setPreferredSize(new Dimension(100, 30));

		// The <p> puts the text from nombreLabel on a line below "Financiación".
		jlFinanciacion = new JLabel("<html><center>Financiación<p>" +
				RegistroVisualRubroV.nombreLabel(Institucion) + "</html>", JLabel.CENTER);
		jlFinanciacion.setPreferredSize(new Dimension(100, 30));

		jlTotal = new JLabel("Total", JLabel.CENTER);
		jlTotal.setPreferredSize(new Dimension(100, 30));

		// Without the mixed columns the preferred width is 1485 pixels plus twelve 5-pixel gaps,
		// 1545; with them, 1855. When the container is narrower, FlowLayout wraps the remaining
		// titles onto a new row.
		add(jlLugar);
		add(jlJustificacion);
		add(jlDias);
		add(jlPersonas);
		add(jlCostoPasaje);
		add(jlCostoEstadia);
		add(jlMoneda);
		add(jlTasaCambio);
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
