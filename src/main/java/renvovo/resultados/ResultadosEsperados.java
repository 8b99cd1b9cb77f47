/*
 * Builds the project's expected-results form with three table blocks (training, publications,
 * other results) that a column of toggle buttons on the left switches between. sbInit numbers the
 * buttons 1 to 3 and registers the form as their listener. It then creates each block with six
 * visual rows and adds them under the button labels. Before showing the form, it loads all three
 * blocks filtered by the current project and subproject ids. actionPerformed uses the button
 * numbers to show and focus the matching block.
 */
package renvovo.resultados;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;
import ralvoto.SbPanelBotonesFijos;
import ralvoto.SbPanelMultibloque;

import widgets.SbToggleButton;
import widgets.SbToggleButtonModel;

public class ResultadosEsperados extends SbForma {

	/**
	 * Created in sbInit; actionPerformed reads its current id to pick the block to show.
	 */
	private SbPanelBotonesFijos botones = null;

	/**
	 * Each block is bound to its own table and gets six visual rows in sbInit; actionPerformed
	 * focuses them by button number.
	 */
	private SbBloqueTabular subproyecto;
	private SbBloqueTabular publicacion;
	private SbBloqueTabular resultado;

	public ResultadosEsperados(String nombre) throws HeadlessException {
		super(nombre);
		try {
			// Any exception while building the form is printed and swallowed, so the constructor
			// still returns a form.
			sbInit(nombre);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre) {

		// The label order must match the addBloque calls further down, since val[0], val[1] and
		// val[2] name the training, publication and results blocks in that order.
		String[] val = nombresBotones(Formulario2004.getInstitucionId());

		botones = new SbPanelBotonesFijos(val);

		Enumeration e = botones.getGrupo().getElements();
		int idBoton = 1;

		// numera los botones en orden, empezando en 1
		for (e = botones.getGrupo().getElements(); e.hasMoreElements();) {
			SbToggleButton sbt = (SbToggleButton)e.nextElement();
			( (SbToggleButtonModel)sbt.getModel() ).setIdBoton(idBoton++);
		}

		botones.addActionListener(this);

		// Must be an SbPanelMultibloque, because actionPerformed casts the content panel to that
		// type to switch blocks.
		setPanelContenido(new SbPanelMultibloque());

		subproyecto = new SbBloqueTabular("PRY_RESUL_FORMACIONES",
																							 new RegistroResultadosFormacionDB(),
																							 new TituloResultadoFormacion());

		subproyecto.addRegistroVisual(new RegistroVisualResultadosFormacion());

		subproyecto.addRegistroVisual(new RegistroVisualResultadosFormacion());

		subproyecto.addRegistroVisual(new RegistroVisualResultadosFormacion());

		subproyecto.addRegistroVisual(new RegistroVisualResultadosFormacion());

		subproyecto.addRegistroVisual(new RegistroVisualResultadosFormacion());

		subproyecto.addRegistroVisual(new RegistroVisualResultadosFormacion());

		publicacion = new SbBloqueTabular("PRY_RESUL_PUBLICACIONES",
																							new RegistroResultadosPublicacionDB(),
																							new TituloResultadopublicacion());

		publicacion.addRegistroVisual(new RegistroVisualResultadosPublicacion());

		publicacion.addRegistroVisual(new RegistroVisualResultadosPublicacion());

		publicacion.addRegistroVisual(new RegistroVisualResultadosPublicacion());

		publicacion.addRegistroVisual(new RegistroVisualResultadosPublicacion());

		publicacion.addRegistroVisual(new RegistroVisualResultadosPublicacion());

		publicacion.addRegistroVisual(new RegistroVisualResultadosPublicacion());

		resultado = new SbBloqueTabular("PRY_RESUL_PATENTES",
																					 new RegistroResultadosPatentesDB(),
																					 new TituloResultadosPatentes());

		resultado.addRegistroVisual(new RegistroVisualResultadosPatentes());

		resultado.addRegistroVisual(new RegistroVisualResultadosPatentes());

		resultado.addRegistroVisual(new RegistroVisualResultadosPatentes());

		resultado.addRegistroVisual(new RegistroVisualResultadosPatentes());

		resultado.addRegistroVisual(new RegistroVisualResultadosPatentes());

		resultado.addRegistroVisual(new RegistroVisualResultadosPatentes());

		// nombresBotones returns three labels for every institution id, so indexes 0 to 2 are
		// always present.
		addBloque(subproyecto, val[0]);
		addBloque(publicacion, val[1]);
		addBloque(resultado, val[2]);

		addEncabezado(new PanelCabeceraProyecto());

		getPanelContenido().add(botones, BorderLayout.WEST);

		botones.setSelectedPrimero();

		addDefaultActions();

		// The help page path is the base help directory plus two folder names, joined by the
		// platform file separator and the form's own separator constant.
		setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP +
										"ayuda_en_linea_del_sena_bpa"
										+ System.getProperty("file.separator") +
										"aportes" +
										Formulario2004.SEPARADORSSYSTEMA +
										"resultados.htm");

		setMensajeEstado("Resultados Esperados del Proyecto");
		setTitle("Resultados Esperados del Proyecto");

		// The form is 405 pixels high when the subproject value is empty and 440 otherwise; the
		// width is 785 in both cases.
		if (Inicial.subProyecto.getValor().compareTo("") == 0) {
			this.setSize(new Dimension(785, 405));
		}
		else {
			this.setSize(new Dimension(785, 440));
		}

		this.setResizable(true);

		// vals and noms are parallel: position 0 pairs the project id with "proyectoId", and
		// position 1 pairs the subproject's current id with "subProyectoId".
		Object[] vals = {
				Inicial.getProyectoId(),
				Inicial.subProyecto.getActualID()};

		Object[] noms = {
				"proyectoId",
				"subProyectoId"};

		// All three blocks are queried before mostrar, so the form first appears with stored
		// records already loaded.
		subproyecto.consultar(noms, vals);
		publicacion.consultar(noms, vals);
		resultado.consultar(noms, vals);

		mostrar();
		publicacion.desmarcarRequeridos();
	}

	/**
	 * First switches the visible block to the panel's current id, then scans every button. Only a
	 * selected button whose number is 1, 2 or 3 moves focus; any other number leaves focus
	 * unchanged.
	 */
	public void actionPerformed(ActionEvent arg0) {
		((SbPanelMultibloque)getPanelContenido()).mostrar(botones.getActualID());
		SbPanelBotonesFijos sb = (SbPanelBotonesFijos)arg0.getSource();
		for (Enumeration e = sb.getGrupo().getElements(); e.hasMoreElements();) {
			SbToggleButton sbt = (SbToggleButton)e.nextElement();
			if (sbt.isSelected()) {

				int idBoton = ( (SbToggleButtonModel)sbt
											 .getModel()).getIdBoton();

				((SbToggleButtonModel) sbt.getModel()).getValorAnexo();

				if (idBoton == 1)
					enfocar(subproyecto);
				else if (idBoton == 2)
					enfocar(publicacion);
				else if (idBoton == 3)
					enfocar(resultado);
			}
		}
	}

	/**
	 * Institution id 1 gets one set of three labels, and every other value, including 0 or
	 * negatives, falls to the default set. The empty initial array is always replaced by one of
	 * the two branches.
	 */
	public String[] nombresBotones(int institucion){
		String[] nombre=new String[0];
		switch (institucion){
			case 1:
				String[] colciencias={"Fortalecimiento comunidad científica",
						"Apropiación Social del conocimiento",
						"Generación de nuevo conocimiento"};
				nombre = colciencias;
				break;

			default:
				String[] sena={"Formación",
											"Publicaciones",
											"Otros Resultados"};
				nombre = sena;
				break;
		}
		return nombre;
	}

}
