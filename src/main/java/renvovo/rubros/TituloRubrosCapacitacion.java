/*
 * Column header for capacitacion rubros, built once when the object is created. The labels are
 * added in a fixed order. The financing type and financier columns are inserted before the
 * financing column only when the current project's financing is "MX". The financing column shows
 * the institution name formatted by RegistroVisualRubroV.nombreLabel. The contrapartida header
 * covers two columns, with its subtitles separated by the string passed in.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Títulos de las columnas de {@link RegistroVisualRubroCapacitacionH}.
 */
public class TituloRubrosCapacitacion extends JPanel {

	/**
	 * Read once here, so a later change of institution does not change this header.
	 */
	private String Institucion = null;

	private JLabel jlTema = null;
	private JLabel jlLugar = null;
	private JLabel jlDias = null;
	private JLabel jlPersonas = null;
	private JLabel jlCostoPersona = null;
	private JLabel jlProveedor = null;
	private JLabel jlFinanciacionMixta = null;
	private JLabel jlFinanciador = null;
	private JLabel jlFinanciacion = null;
	private JLabel jlTotal = null;
	private Tcontrapartida contrapartida = null;

	public TituloRubrosCapacitacion() {
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		// The sixteen spaces separate the "Especie" and "Efectivo" subtitles inside a 205-pixel
		// header that covers both columns.
		contrapartida = new Tcontrapartida("                ", 205, 30);

		Institucion = Formulario2004.getInstitucionNombre();

		jlTema = new JLabel("Tema", JLabel.CENTER);
		jlTema.setPreferredSize(new Dimension(250, 30));

		jlLugar = new JLabel("Lugar", JLabel.CENTER);
		jlLugar.setPreferredSize(new Dimension(250, 30));

		jlDias = new JLabel("<html><center>No.<br>días</html>", JLabel.CENTER);
		jlDias.setPreferredSize(new Dimension(60, 30));

		jlPersonas = new JLabel("<html><center>No. per-<br>sonas</html>", JLabel.CENTER);
		jlPersonas.setPreferredSize(new Dimension(60, 30));

		jlCostoPersona = new JLabel("<html><center>Costo por<br>persona</html>", JLabel.CENTER);
		jlCostoPersona.setPreferredSize(new Dimension(100, 30));

		jlProveedor = new JLabel("Proveedor", JLabel.CENTER);
		jlProveedor.setPreferredSize(new Dimension(100, 30));

		// The <p> puts the institution name on a second line below "Financiación".
		jlFinanciacion = new JLabel("<html><center>Financiación<p>" +
				RegistroVisualRubroV.nombreLabel(Institucion) + "</html>", JLabel.CENTER);
		jlFinanciacion.setPreferredSize(new Dimension(100, 30));

		jlTotal = new JLabel("Total", JLabel.CENTER);
		jlTotal.setPreferredSize(new Dimension(100, 30));

		add(jlTema);
		add(jlLugar);
		add(jlDias);
		add(jlPersonas);
		add(jlCostoPersona);
		add(jlProveedor);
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
		// Financing, contrapartida and total always come last, after any financing-mix columns.
		add(jlFinanciacion);
		add(contrapartida);
		add(jlTotal);

		setVisible(true);
	}
}
