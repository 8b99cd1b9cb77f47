/*
 * Swing form that edits one subproject record: a required learning-action text plus a tabbed panel
 * holding a beneficiaries pane and an hours pane. The constructor builds the components, then runs
 * the hooks for initial data, listeners, validations and layout in that order. Leaving any
 * registered field fills blank numeric fields with 0 and recomputes the derived totals, and
 * changing the modality shows only the trainer-hours fields that apply to it. validar enforces
 * required fields and the numeric rules, while getRegistro and setRegistro copy values between the
 * fields and a RegistroSubProyectoDB, carrying the record ID in subProyectoId between the two.
 */
package renvovo.subproyectos;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbForma;
import ralvoto.SbPanelFichas;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbLabel;

/**
 * <p>Titulo: SubProyecto
 * Descripcion: GVisual para manejar el registro de SubProyectos
 * </p>
 */
public class RegistroVisualSubProyecto extends SbRegistroVisual
    implements ItemListener {

	/**
	 * Owning form; in this class it is only stored and returned through its getter and setter.
	 */
	private SbForma padre;
	/**
	 * Learning-action text, marked required and capped at 400 characters in the constructor;
	 * getRegistro saves it as the record's descripcion.
	 */
	private SbCampoMemo accion;
	private SbLabel lAccion = null;
	/**
	 * Created in the constructor, but dibujar lays out the components with its own local
	 * constraints object.
	 */
	private GridBagConstraints constraints;
	/**
	 * Tab container that receives the Beneficiarios and Horas panes in the constructor.
	 */
	private SbPanelFichas panelFichas;
	private PaneBeneficiarios panelBeneficiarios;
	private PaneHoras panelHoras;
	/**
	 * ID of the record last loaded by setRegistro, written back by getRegistro; it stays null
	 * until a record is loaded.
	 */
	private Integer subProyectoId;
	/**
	 * Ten percent of the company beneficiaries, computed in validar; for example, 50 company
	 * beneficiaries gives 5.0.
	 */
	private float resultado;

    /**
     * @return the padre
     */
    public SbForma getPadre () {
	return padre;
    }


    /**
     * @param padre the padre to set
     */
    public void setPadre ( SbForma padre ) {
	this.padre = padre;
    }


    /**
     * Constructor
     */
    public RegistroVisualSubProyecto ( ) {

		setLayout(new GridBagLayout());
		constraints = new GridBagConstraints();
		panelFichas = new SbPanelFichas();
		// The beneficiaries pane receives a reference to this form.
		panelBeneficiarios = new PaneBeneficiarios(this);
		panelHoras = new PaneHoras();

		lAccion = new SbLabel("Acción de aprendizaje: ");
		accion = new SbCampoMemo();
		accion.setMensaje("Acción de aprendizaje");
		// The memo gets a fixed preferred size of 350 by 50 pixels, a 400-character limit, and the
		// required flag that the loop in validar checks.
		accion.setPreferredSize(new java.awt.Dimension(350, 50));
		accion.setLongitudMaxima(400);
		accion.setRequerido(true);

		// Tab titles are the labels the user sees on the two panes.
		panelFichas.add("Beneficiarios", panelBeneficiarios);
		panelFichas.add("Horas", panelHoras);

		this.unico = true;
		setAltura(50);
		// The template steps run only after every component exists, because addListeners and
		// dibujar reach into the panes; cargarDatosIniciales and addValidaciones are empty in this
		// class.
		this.cargarDatosIniciales();
		this.addListeners();
		this.addValidaciones();
		this.dibujar();
    }

    /**
     * Llena los datos iniciales
     */
    protected void cargarDatosIniciales ( ) {
    }

    /**
     * Adiciona listeners
     */
    protected void addListeners ( ) {
	// This form is the focus listener for the memo and for every beneficiary and hour field, so
	// leaving any of them triggers the recalculation in focusLost.
	accion.addFocusListener(this);

	panelBeneficiarios.getBeneficiarios().addFocusListener(this);
	panelBeneficiarios.getBeneficiariosEmpresa().addFocusListener(this);
	panelBeneficiarios.getBeneficiariosInstitucion().addFocusListener(this);
	panelBeneficiarios.getCompetencia().addFocusListener(this);
	panelBeneficiarios.getPerfil().addFocusListener(this);

	panelHoras.getModalidad().addFocusListener(this);
	// The modality selector also gets an item listener, so that itemStateChanged can show or hide
	// the trainer-hours fields when the selection changes.
	panelHoras.getModalidad().addItemListener(this);
	panelHoras.getGrupos().addFocusListener(this);
	panelHoras.getDiasGrupo().addFocusListener(this);
	panelHoras.getTotalDias().addFocusListener(this);
	panelHoras.getHorasTeoricasGrupo().addFocusListener(this);
	panelHoras.getHorasPracticasGrupo().addFocusListener(this);
	panelHoras.getTotalHorasTeoricas().addFocusListener(this);
	panelHoras.getTotalHorasPracticas().addFocusListener(this);
	panelHoras.getHorasFormadores().addFocusListener(this);
	panelHoras.getHorasPresencialesFormadores().addFocusListener(this);
	panelHoras.getHorasDistanciaFormadores().addFocusListener(this);
	panelHoras.getHorasTeoricasVirtual().addFocusListener(this);
	panelHoras.getHorasPracticasVirtual().addFocusListener(this);
	panelHoras.getHorasTeoricasCombinada().addFocusListener(this);
	panelHoras.getHorasPracticasCombinada().addFocusListener(this);
	panelHoras.getTotalHorasPresencial().addFocusListener(this);
	panelHoras.getTotalHorasVirtual().addFocusListener(this);
	panelHoras.getTotalHorasCombinada().addFocusListener(this);
	panelHoras.getTotal().addFocusListener(this);

    }

    /**
     * Adiciona validaciones
     */
    protected void addValidaciones ( ) {
    }

    /**
     * Dibuja GVisual
     */
	protected void dibujar ( ) {
		// Replaces the layout manager set in the constructor with a fresh GridBagLayout before
		// components are added.
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.EAST;
		// Row 1: the label sits right-aligned in column 0 and the memo spans five columns from
		// column 1, left-aligned, with 5-pixel insets all round.
		add(lAccion, constraints);
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.gridwidth = 5;
		constraints.anchor = GridBagConstraints.WEST;
		add(accion, constraints);

		// Row 2: the tabbed panel starts in column 0, spans two columns and is centred.
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.CENTER;
		add(panelFichas, constraints);
	}

    /**
     * Returns true with no checks for a new record nobody has modified; otherwise it stops at the
     * first failing rule, shows an error dialog and returns false, so the order of the checks
     * decides which message the user sees.
     */
    public boolean validar ( ) {
	if ( (!isModificado()) && isNuevo()) {
	    return true;
	}
	for (Iterator campos = iteratorCampos(); campos.hasNext(); ) {
	    SbCampo campo = (SbCampo) campos.next();
	    // A required field whose value equals the empty string counts as missing; the first such
	    // field gets the dialog and receives focus.
	    if (campo.isRequerido() && (campo.getValor().equals(""))) {
		JOptionPane.showMessageDialog(null, "El campo " + campo.getMensaje() +
					      " es requerido.\n", "Alerta",
					      JOptionPane.ERROR_MESSAGE);
		((JComponent) campo).requestFocus();
		return false;
	    }
	}

	// Institution beneficiaries must be at least 10% of company beneficiaries: with 50 company
	// beneficiaries resultado is 5.0, so 4 fails and 5 passes. Both counts are read as integer
	// text from the field contents.
	resultado = ( (new Integer(panelBeneficiarios.getBeneficiariosEmpresa().getText())).
		     floatValue() * 10) / 100;
	if (resultado >
	    Integer.parseInt(panelBeneficiarios.getBeneficiariosInstitucion().getText())) {
	    JOptionPane.showMessageDialog(null, "El número de beneficiarios " +
					  Formulario2004.getInstitucionNombre() + " \n" +
					  " debe ser por lo menos el 10% del" +
					  " número total de beneficiarios de la empresa.\n",
					  "Alerta", JOptionPane.ERROR_MESSAGE);
			return false;
	}

	// When filled in, the company beneficiaries count must be greater than zero.
	if ( (panelBeneficiarios.getBeneficiariosEmpresa() != null) &&
	    (panelBeneficiarios.getBeneficiariosEmpresa().getValor().compareTo("") != 0)) {
	    int benef = 0;
	    benef = Integer.parseInt(panelBeneficiarios.getBeneficiariosEmpresa().
				     getValor());
	    if (benef <= 0) {
		JOptionPane.showMessageDialog(null, "El número de beneficiarios de " +
		    "la empresa no puede ser igual a cero.\n", "Alerta",
		    JOptionPane.ERROR_MESSAGE);
				return false;
	    }
	}

	// The same positive-count rule applies to the institution beneficiaries, with the institution
	// name taken from Formulario2004 in the message.
	if ( (panelBeneficiarios.getBeneficiariosInstitucion() != null) &&
	    (panelBeneficiarios.getBeneficiariosInstitucion().getValor().compareTo("") !=
	     0)) {
	    int benef = 0;
	    benef = Integer.parseInt(panelBeneficiarios.getBeneficiariosInstitucion().
				     getValor());
	    if (benef <= 0) {
		JOptionPane.showMessageDialog(null, "El número de beneficiarios de " +
					      Formulario2004.getInstitucionNombre() +
					      " no puede ser igual a cero.\n",
					      "Alerta", JOptionPane.ERROR_MESSAGE);
				return false;
	    }
	}

	// When filled in, the number of groups must be positive; for institution ID 2 the message
	// refers to the learning action instead of the subproject.
	if ( (panelHoras.getGrupos() != null) && (panelHoras.getGrupos().getValor().compareTo("") != 0)) {
	    if (Integer.parseInt(panelHoras.getGrupos().getValor()) <= 0) {
		String mensaje = " el Subproyecto";
		if (Formulario2004.getInstitucionId().intValue() == 2) {
		    mensaje = "la Acción de Aprendizaje";
		}
		JOptionPane.showMessageDialog(null, "El número de grupos de " + mensaje +
					      " no puede ser igual a cero.\n",
					      "Alerta", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		// Blank or null hour fields are written back as "0", so that the parseInt calls below read
		// numbers and the record built from these fields holds numbers.
		if ((panelHoras.getHorasPracticasGrupo().getValor() == null) ||
		    (panelHoras.getHorasPracticasGrupo().getValor().compareTo("") == 0))
			panelHoras.getHorasPracticasGrupo().setValor("0");
		if ((panelHoras.getHorasTeoricasGrupo().getValor() == null) ||
		    (panelHoras.getHorasTeoricasGrupo().getValor().compareTo("") == 0))
			panelHoras.getHorasTeoricasGrupo().setValor("0");
		if ((panelHoras.getGrupos().getValor() == null) ||
		    (panelHoras.getGrupos().getValor().compareTo("") == 0))
			panelHoras.getGrupos().setValor("0");
		if ((panelHoras.getHorasTeoricasVirtual().getValor() == null) ||
		    (panelHoras.getHorasTeoricasVirtual().getValor().compareTo("") == 0))
			panelHoras.getHorasTeoricasVirtual().setValor("0");
		if ((panelHoras.getHorasPracticasVirtual().getValor() == null) ||
		    (panelHoras.getHorasPracticasVirtual().getValor().compareTo("") == 0))
			panelHoras.getHorasPracticasVirtual().setValor("0");
		if ((panelHoras.getHorasTeoricasCombinada().getValor() == null) ||
		    (panelHoras.getHorasTeoricasCombinada().getValor().compareTo("") == 0))
			panelHoras.getHorasTeoricasCombinada().setValor("0");
		if ((panelHoras.getHorasPracticasCombinada().getValor() == null) ||
		    (panelHoras.getHorasPracticasCombinada().getValor().compareTo("") == 0))
			panelHoras.getHorasPracticasCombinada().setValor("0");
		if ((panelHoras.getTotalHorasPresencial().getValor() == null) ||
		    (panelHoras.getTotalHorasPresencial().getValor().compareTo("") == 0))
			panelHoras.getTotalHorasPresencial().setValor("0");
		if ((panelHoras.getTotalHorasVirtual().getValor() == null) ||
		    (panelHoras.getTotalHorasVirtual().getValor().compareTo("") == 0))
			panelHoras.getTotalHorasVirtual().setValor("0");
		if ((panelHoras.getTotalHorasCombinada().getValor() == null) ||
		    (panelHoras.getTotalHorasCombinada().getValor().compareTo("") == 0))
			panelHoras.getTotalHorasCombinada().setValor("0");

		// Total hours across all groups equal theory hours times groups plus practice hours times
		// groups; with 10 theory, 5 practice and 3 groups that is 30 + 15 = 45, and anything above
		// 999999 is rejected.
		long total = new Long(Integer.parseInt(panelHoras.getHorasTeoricasGrupo().getValor()) *
			  Integer.parseInt(panelHoras.getGrupos().getValor()) +
		                      Integer.parseInt(panelHoras.getHorasPracticasGrupo().getValor()) *
			  Integer.parseInt(panelHoras.getGrupos().getValor())).longValue();
		if (total > 999999) {
			JOptionPane.showMessageDialog(null, "El número total de horas de la acción de aprendizaje, no puede ser superior a 999999\n", "Alerta", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Trainer-hours fields also default to "0", because the modality checks below parse them.
		if ((panelHoras.getHorasFormadores().getValor() == null) || (panelHoras.getHorasFormadores().getValor().compareTo("") == 0))
			panelHoras.getHorasFormadores().setValor("0");
		if ((panelHoras.getHorasDistanciaFormadores().getValor() == null) || (panelHoras.getHorasDistanciaFormadores().getValor().compareTo("") == 0))
			panelHoras.getHorasDistanciaFormadores().setValor("0");
		if ((panelHoras.getHorasPresencialesFormadores().getValor() == null) || (panelHoras.getHorasPresencialesFormadores().getValor().compareTo("") == 0))
			panelHoras.getHorasPresencialesFormadores().setValor("0");

		// For the distance modality, the single trainer-hours value may not exceed the Total
		// field.
		if (panelHoras.getModalidad().getValor().toUpperCase().compareTo("A DISTANCIA (DESESCOLARIZADA)") == 0)
			if (Integer.valueOf(panelHoras.getHorasFormadores().getValor()).intValue() > Integer.valueOf(panelHoras.getTotal().getValor()).intValue()) {
				JOptionPane.showMessageDialog(null, "El número de horas con formadores no puede ser mayor\n al número total de horas de la acción de aprendizaje.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		// For the mixed modality, in-person plus distance trainer hours may not exceed Total; with
		// a total of 51, 30 + 25 = 55 fails and 30 + 20 = 50 passes.
		if (panelHoras.getModalidad().getValor().toUpperCase().compareTo("PRESENCIAL Y A DISTANCIA") == 0)
			if (Integer.valueOf(panelHoras.getHorasPresencialesFormadores().getValor()).intValue() + Integer.valueOf(panelHoras.getHorasDistanciaFormadores().getValor()).intValue() >
			    Integer.valueOf(panelHoras.getTotal().getValor()).intValue()) {
				JOptionPane.showMessageDialog(null, "El número de horas con formadores no puede ser mayor\n al número total de horas de la acción de aprendizaje.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
				return false;
			}

		// Total, which focusLost keeps up to date, must be positive; this check runs last, so the
		// earlier rules report first.
		if (Integer.parseInt(panelHoras.getTotal().getValor()) <= 0) {
			JOptionPane.showMessageDialog(null, "El número de horas totales de la acción de aprendizaje deben ser mayores a cero.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * Builds a new record from the current field values; competencia and modalidad take the ID of
	 * the selected item rather than its displayed text.
	 */
	protected SbRegistroHSQLDB getRegistro() {
		RegistroSubProyectoDB sb = new RegistroSubProyectoDB();

		sb.descripcion = accion.getValor();
		sb.beneficiario = panelBeneficiarios.getBeneficiarios().getValor();
		sb.beneficiarioInstitucion = panelBeneficiarios.getBeneficiariosInstitucion().getValor();
		sb.beneficiarioempresa = panelBeneficiarios.getBeneficiariosEmpresa().getValor();
		sb.competencia = panelBeneficiarios.getCompetencia().getActualID();
		sb.perfil = panelBeneficiarios.getPerfil().getValor();

		sb.grupos = panelHoras.getGrupos().getValor();
		sb.modalidad = Integer.valueOf(panelHoras.getModalidad().getActualID());
		sb.diasgrupo = panelHoras.getDiasGrupo().getValor();
		sb.totaldias = panelHoras.getTotalDias().getValor();
		sb.horasgrupot = panelHoras.getHorasTeoricasGrupo().getValor();
		sb.horasgrupop = panelHoras.getHorasPracticasGrupo().getValor();
		sb.horasvirtualt = panelHoras.getHorasTeoricasVirtual().getValor();
		sb.horasvirtualp = panelHoras.getHorasPracticasVirtual().getValor();
		sb.horascomt = panelHoras.getHorasTeoricasCombinada().getValor();
		sb.horascomp = panelHoras.getHorasPracticasCombinada().getValor();

		sb.totalhorast = panelHoras.getTotalHorasTeoricas().getValor();
		sb.totalhorasp = panelHoras.getTotalHorasPracticas().getValor();
		sb.totalhorasvir = panelHoras.getTotalHorasVirtual().getValor();
		sb.totalhorascom = panelHoras.getTotalHorasCombinada().getValor();
		sb.totalhoraspre = panelHoras.getTotalHorasPresencial().getValor();

		sb.horasformadores = panelHoras.getHorasFormadores().getValor();
		sb.horaspresencialesfor = panelHoras.getHorasPresencialesFormadores().getValor();
		sb.horasdistanciafor = panelHoras.getHorasDistanciaFormadores().getValor();
		sb.total = panelHoras.getTotal().getValor();

		// The owning project comes from the application-wide value held by Inicial.
		sb.proyectoId = Inicial.getProyectoId();

		// Null for a form that never received a record through setRegistro.
		sb.ID = subProyectoId;
		return sb;
	}

	/**
	 * Expects a RegistroSubProyectoDB; any other record type fails at the cast.
	 */
	protected void setRegistro(SbRegistroHSQLDB registro) {

		RegistroSubProyectoDB sb = (RegistroSubProyectoDB)registro;
		accion.setValor(sb.descripcion);
		panelBeneficiarios.getBeneficiarios().setValor(sb.beneficiario);
		panelBeneficiarios.getBeneficiariosInstitucion().setValor(sb.beneficiarioInstitucion);
		panelBeneficiarios.getBeneficiariosEmpresa().setValor(sb.beneficiarioempresa);
		// The competency selector is set only when the record holds a non-blank ID; otherwise it
		// keeps whatever selection it already had.
		if(sb.competencia != null && sb.competencia.compareTo("") != 0){
			panelBeneficiarios.getCompetencia().setIndice(sb.competencia);
		}
		panelBeneficiarios.getPerfil().setValor(sb.perfil);
		panelHoras.getGrupos().setValor(sb.grupos);
		// modalidad must be non-null here, since toString is called on it to pick the selector
		// entry.
		panelHoras.getModalidad().setIndice(sb.modalidad.toString());
		panelHoras.getDiasGrupo().setValor(sb.diasgrupo);
		panelHoras.getTotalDias().setValor(sb.totaldias);
		panelHoras.getHorasTeoricasGrupo().setValor(sb.horasgrupot);
		panelHoras.getHorasPracticasGrupo().setValor(sb.horasgrupop);
		panelHoras.getHorasTeoricasVirtual().setValor(sb.horasvirtualt);
		panelHoras.getHorasPracticasVirtual().setValor(sb.horasvirtualp);
		panelHoras.getHorasTeoricasCombinada().setValor(sb.horascomt);
		panelHoras.getHorasPracticasCombinada().setValor(sb.horascomp);
		panelHoras.getTotalHorasTeoricas().setValor(sb.totalhorast);
		panelHoras.getTotalHorasPracticas().setValor(sb.totalhorasp);
		panelHoras.getTotalHorasVirtual().setValor(sb.totalhorasvir);
		panelHoras.getTotalHorasCombinada().setValor(sb.totalhorascom);
		panelHoras.getTotalHorasPresencial().setValor(sb.totalhoraspre);
		panelHoras.getHorasFormadores().setValor(sb.horasformadores);
		panelHoras.getHorasPresencialesFormadores().setValor(sb.horaspresencialesfor);
		panelHoras.getHorasDistanciaFormadores().setValor(sb.horasdistanciafor);
		panelHoras.getTotal().setValor(sb.total);

		// Remembering the ID lets getRegistro write back to the same record.
		this.subProyectoId = sb.ID;
	}

    /**
     * Cuando el campo pierde el foco
     * @param evento Evento de foco
     */
    public void focusLost ( FocusEvent evento ) {

		// Blank fields become "0" first so that the parseInt calls in the try block succeed; these
		// checks call compareTo directly, so each getValor here must return a non-null value.
		if (panelHoras.getHorasTeoricasGrupo().getValor().compareTo("") == 0)
			panelHoras.getHorasTeoricasGrupo().setValor("0");
		if (panelHoras.getHorasPracticasGrupo().getValor().compareTo("") == 0)
			panelHoras.getHorasPracticasGrupo().setValor("0");
		if (panelHoras.getGrupos().getValor().compareTo("") == 0)
			panelHoras.getGrupos().setValor("0");
		if (panelHoras.getDiasGrupo().getValor().compareTo("") == 0)
			panelHoras.getDiasGrupo().setValor("0");

		if (panelHoras.getHorasTeoricasVirtual().getValor().compareTo("") == 0)
			panelHoras.getHorasTeoricasVirtual().setValor("0");
		if (panelHoras.getHorasPracticasVirtual().getValor().compareTo("") == 0)
			panelHoras.getHorasPracticasVirtual().setValor("0");
		if (panelHoras.getHorasTeoricasCombinada().getValor().compareTo("") == 0)
			panelHoras.getHorasTeoricasCombinada().setValor("0");
		if (panelHoras.getHorasPracticasCombinada().getValor().compareTo("") == 0)
			panelHoras.getHorasPracticasCombinada().setValor("0");

		if (panelHoras.getTotalHorasVirtual().getValor().compareTo("") == 0)
			panelHoras.getTotalHorasVirtual().setValor("0");
		if (panelHoras.getTotalHorasCombinada().getValor().compareTo("") == 0)
			panelHoras.getTotalHorasCombinada().setValor("0");
		if (panelHoras.getTotalHorasPresencial().getValor().compareTo("") == 0)
			panelHoras.getTotalHorasPresencial().setValor("0");

		if (panelBeneficiarios.getBeneficiariosEmpresa().getValor().compareTo("") == 0)
			panelBeneficiarios.getBeneficiariosEmpresa().setValor("0");
		if (panelBeneficiarios.getBeneficiariosInstitucion().getValor().compareTo("") == 0)
			panelBeneficiarios.getBeneficiariosInstitucion().setValor("0");

		// Order matters: Total on the line further down reads the TotalHorasTeoricas and
		// TotalHorasPracticas values set on these two lines. Example: theory 10 + 2 virtual + 0
		// combined = 12, practice 5 + 0 + 0 = 5. Text that is not a number throws
		// NumberFormatException, which is caught and ignored, so only the assignments after the
		// failing parse are skipped.
		try {
			panelHoras.getTotalHorasTeoricas().setValor( ( new Integer( Integer.parseInt(panelHoras.getHorasTeoricasGrupo().getValor()) + Integer.parseInt(panelHoras.getHorasTeoricasVirtual().getValor()) + Integer.parseInt(panelHoras.getHorasTeoricasCombinada().getValor()) ) ).toString() );
			panelHoras.getTotalHorasPracticas().setValor( ( new Integer( Integer.parseInt(panelHoras.getHorasPracticasGrupo().getValor()) + Integer.parseInt(panelHoras.getHorasPracticasVirtual().getValor()) + Integer.parseInt(panelHoras.getHorasPracticasCombinada().getValor()) ) ).toString() );

			// Each per-modality total is groups times (theory + practice) for that modality; with
			// 3 groups, 10 theory and 5 practice, the in-person total is 3 × 15 = 45.
			panelHoras.getTotalHorasPresencial().setValor( ( new Integer( Integer.parseInt(panelHoras.getGrupos().getValor()) * ( Integer.parseInt(panelHoras.getHorasTeoricasGrupo().getValor()) + Integer.parseInt(panelHoras.getHorasPracticasGrupo().getValor()) ) ) ).toString() );
			panelHoras.getTotalHorasVirtual().setValor( ( new Integer( Integer.parseInt(panelHoras.getGrupos().getValor()) * ( Integer.parseInt(panelHoras.getHorasTeoricasVirtual().getValor()) + Integer.parseInt(panelHoras.getHorasPracticasVirtual().getValor()) ) ) ).toString() );
			panelHoras.getTotalHorasCombinada().setValor( ( new Integer( Integer.parseInt(panelHoras.getGrupos().getValor()) * ( Integer.parseInt(panelHoras.getHorasTeoricasCombinada().getValor()) + Integer.parseInt(panelHoras.getHorasPracticasCombinada().getValor()) ) ) ).toString() );

			// Total days equal days per group times groups.
			panelHoras.getTotalDias().setValor( ( new Integer( Integer.parseInt(panelHoras.getDiasGrupo().getValor()) * Integer.parseInt(panelHoras.getGrupos().getValor()) ) ).toString() );
			// Total multiplies the group count by the combined theory and practice totals; with
			// the figures above, 3 × (5 + 12) = 51.
			panelHoras.getTotal().setValor( ( new Integer( Integer.parseInt(panelHoras.getGrupos().getValor()) * ( Integer.parseInt(panelHoras.getTotalHorasPracticas().getValor()) + Integer.parseInt(panelHoras.getTotalHorasTeoricas().getValor()) ) ) ).toString() );
			// Total beneficiaries equal company plus institution beneficiaries.
			panelBeneficiarios.getBeneficiarios().setValor( ( new Integer( Integer.parseInt(panelBeneficiarios.getBeneficiariosEmpresa().getValor()) + Integer.parseInt(panelBeneficiarios.getBeneficiariosInstitucion().getValor()) ) ).toString() );
		} catch(NumberFormatException e) {}

		// Marks the hour inputs as modified even when they were only filled with 0 or left
		// unchanged by the user.
		panelHoras.getHorasTeoricasGrupo().setModificado(true);
		panelHoras.getHorasPracticasGrupo().setModificado(true);
		panelHoras.getGrupos().setModificado(true);
		panelHoras.getHorasTeoricasVirtual().setModificado(true);
		panelHoras.getHorasPracticasVirtual().setModificado(true);
		panelHoras.getHorasTeoricasCombinada().setModificado(true);
		panelHoras.getHorasPracticasCombinada().setModificado(true);

		// The base-class focus handling runs after the recalculation, so it sees the updated
		// values.
		super.focusLost(evento);
    }

    //==========================================================================
    @Override
    /**
     * Limpiar cargar
     */
	public void limpiarCargar() {
		// Clears the competency selector before the base reset, since setRegistro leaves that
		// selector untouched when a record has no competency.
		panelBeneficiarios.getCompetencia().limpiar();
		super.limpiarCargar();
	}

    @Override
	public SbCampo getComodin() {
		// Hands the company beneficiaries field to the base class as its comodin field.
		return panelBeneficiarios.getBeneficiariosEmpresa();
	}

	/**
	 * Reacts only to events from the modality selector. Each branch shows one set of trainer-hours
	 * fields and their labels, and clears the ones it hides so that values from an earlier
	 * modality are not checked by validar or saved.
	 */
	public void itemStateChanged(ItemEvent evento) {
		if (evento.getSource() == panelHoras.getModalidad()) {
			// Distance modality: only the single trainer-hours field is shown, and the in-person
			// and distance trainer fields are hidden and emptied.
			if (panelHoras.getModalidad().getValor().toUpperCase().
			    compareTo("A DISTANCIA (DESESCOLARIZADA)") == 0) {
				System.out.println("A DISTANCIA");
				panelHoras.getHorasFormadores().setVisible(true);
				panelHoras.getHorasDistanciaFormadores().setVisible(false);
				panelHoras.getHorasPresencialesFormadores().setVisible(false);
				panelHoras.getHorasDistanciaFormadores().setValor("");
				panelHoras.getHorasPresencialesFormadores().setValor("");
				panelHoras.getLhorasFormadores().setVisible(true);
				panelHoras.getLhorasDistanciaFormadores().setVisible(false);
				panelHoras.getLhorasPresencialesFormadores().setVisible(false);
			}
			else if (panelHoras.getModalidad().getValor().toUpperCase().
				 compareTo("PRESENCIAL Y A DISTANCIA") == 0) {
				System.out.println("AMBAS");
				panelHoras.getHorasFormadores().setVisible(false);
				panelHoras.getHorasFormadores().setValor("");
				panelHoras.getHorasDistanciaFormadores().setVisible(true);
				panelHoras.getHorasPresencialesFormadores().setVisible(true);
				panelHoras.getLhorasFormadores().setVisible(false);
				panelHoras.getLhorasDistanciaFormadores().setVisible(true);
				panelHoras.getLhorasPresencialesFormadores().setVisible(true);
			}
			else {
				// Any other modality hides all three trainer fields and their labels and empties
				// them; validar then fills them with "0".
				System.out.println("otras modalidades");
				panelHoras.getHorasFormadores().setVisible(false);
				panelHoras.getHorasDistanciaFormadores().setVisible(false);
				panelHoras.getHorasPresencialesFormadores().setVisible(false);
				panelHoras.getHorasFormadores().setValor("");
				panelHoras.getHorasDistanciaFormadores().setValor("");
				panelHoras.getHorasPresencialesFormadores().setValor("");
				panelHoras.getLhorasFormadores().setVisible(false);
				panelHoras.getLhorasDistanciaFormadores().setVisible(false);
				panelHoras.getLhorasPresencialesFormadores().setVisible(false);
			}
		}
	}

}
