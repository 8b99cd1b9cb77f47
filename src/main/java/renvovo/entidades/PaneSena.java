/*
 * Builds a Swing form panel for entering a contribution's year and amount, productive chain and
 * cluster, affiliated company and worker counts, a sector GDP percentage, a sectoral table choice
 * and a certification flag. The constructor creates and configures each widget, then calls
 * estadoInicial to fill the combo and attach the percentage check, and finally ubicarComponentes
 * to place everything on a four-row GridBagLayout. Callers reach the widgets through getters. Some
 * setters write text into an existing field, while others swap the stored reference without
 * touching the panel.
 */
package renvovo.entidades;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelContenido;

import widgets.SbCheckBox;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class PaneSena extends SbPanelContenido
{

	 /**
	  * Shared scratch constraints object, mutated before every add call; GridBagLayout copies the
	  * constraints at add time, so later changes do not move components already placed.
	  */
	 private GridBagConstraints constraints;

	 /**
	  * Public and also returned by getters, so callers can read or change these check boxes
	  * directly.
	  */
	 public SbCheckBox conCadena;
	 public SbCheckBox conCluster;

	 private SbLabel 	    SBLanno;
	 private SbLabel 	    SBLmonto;
     private SbLabel SBLmesasectorial;
     private SbLabel empresasAfiliadasL;
     private SbLabel trabajadoresAfiliadosL;
     private SbLabel pibL;
	 public SbCheckBox procesocertificacion;
     private SbTextField annoVigenciaAporte;
     private SbTextFieldFormato montoAporte;
     private SbTextField cadenaProductiva;
     private SbTextField cluster;
     private SbTextField empresasAfiliadas;
     private SbTextField trabajadoresAfiliados;
     private SbTextField pib;
     private SbComboBox mesasectorial;

	public PaneSena()
	{
		// Must be set before ubicarComponentes adds anything, since every add passes
		// GridBagConstraints.
		setLayout(new GridBagLayout());
		constraints=new GridBagConstraints();

		SBLanno= new SbLabel("Año de vigencia del aporte: ");
		SBLanno.setNombre("C.010.440");

		annoVigenciaAporte = new SbTextField();
		annoVigenciaAporte.setPreferredSize( new Dimension(40,20) );
		annoVigenciaAporte.setMensaje("Año de vigencia del aporte parafiscal SENA");
		annoVigenciaAporte.setHorizontalAlignment(SbTextField.RIGHT);
		// Caps input at four characters and accepts digits only.
		annoVigenciaAporte.setLongitudMaxima(4);
		annoVigenciaAporte.setSoloDigitos(true);
		annoVigenciaAporte.setNombre("C.010.440");

		SBLmonto= new SbLabel("Monto aporte parafiscal SENA: ");
		SBLmonto.setNombre("C.010.450");

		montoAporte = new SbTextFieldFormato("###,###.##",',','.');
		montoAporte.setPreferredSize( new Dimension(150,20) );
		montoAporte.setMensaje("Monto aportado por el SENA");
		montoAporte.setPermiteComas(true);
		montoAporte.setLongitudMaxima(15);
		montoAporte.setHorizontalAlignment(SbTextField.RIGHT);
		montoAporte.setNombre("C.010.450");

		conCadena = new SbCheckBox("Cadena productiva: ");
		conCadena.setNombre("C.010.460");

		procesocertificacion = new SbCheckBox("Esta en proceso de certificación competencia laboral? ");
		// Starts unchecked. Unlike most widgets here, it gets no setNombre code.
		procesocertificacion.setValor("false"); //valor por defecto


		cadenaProductiva = new SbTextField();
		cadenaProductiva.setPreferredSize( new Dimension(150,20) );
		cadenaProductiva.setMensaje("A qué cadena productiva pertenece");
		cadenaProductiva.setLongitudMaxima(100);
		// Starts read-only, and nothing in this class makes it editable again.
		cadenaProductiva.setEditable(false);
		cadenaProductiva.setNombre("C.010.460");

		conCluster =  new SbCheckBox("Clúster: ");
		conCluster.setNombre("C.010.470");

		cluster = new SbTextField();
		cluster.setPreferredSize( new Dimension(150,20) );
		cluster.setMensaje("A qué clúster pertenece");
		cluster.setLongitudMaxima(100);
		cluster.setEditable(false);
		cluster.setNombre("C.010.470");

		SBLmesasectorial= new SbLabel(" Mesa sectorial: ");
		mesasectorial = new SbComboBox();
		mesasectorial.setPreferredSize(new Dimension (200,20));
		mesasectorial.setMensaje("Mesa sectorial");


		empresasAfiliadasL = new SbLabel("Número empresas afiliadas: ");
		empresasAfiliadasL.setNombre("C.010.480");
		empresasAfiliadas= new SbTextField();
		empresasAfiliadas.setMensaje("Número de empresas afiliadas");
		empresasAfiliadas.setPreferredSize( new Dimension(50,20) );
		empresasAfiliadas.setLongitudMaxima(5);
		empresasAfiliadas.setHorizontalAlignment(SbTextField.RIGHT);
		empresasAfiliadas.setNombre("C.010.480");

		trabajadoresAfiliadosL = new SbLabel("Número trabajadores de todas las empresas afiliadas: " );
		trabajadoresAfiliadosL.setNombre("C.010.490");
		trabajadoresAfiliados = new SbTextField();
		trabajadoresAfiliados.setMensaje("Número de trabajadores de todas las empresas afiliadas");
		trabajadoresAfiliados.setPreferredSize( new Dimension(50,20) );
		trabajadoresAfiliados.setLongitudMaxima(5);
		trabajadoresAfiliados.setHorizontalAlignment(SbTextField.RIGHT);
		trabajadoresAfiliados.setNombre("C.010.490");

		pibL = new SbLabel("% PIB sector año anterior: "  );
		pibL.setNombre("C.010.495");
		pib = new SbTextField();
		pib.setMensaje("Porcentaje PIB del sector año anterior");
		pib.setPreferredSize( new Dimension(50,20) );
		// Limited to three characters, percentage input only; estadoInicial adds a percentage
		// validation on top of this.
		pib.setLongitudMaxima(3);
		pib.setSoloProcentaje(true);
		pib.setHorizontalAlignment(SbTextField.RIGHT);
		pib.setNombre("C.010.495");

		// Both calls use widgets created above, so they must stay after every constructor
		// assignment or they would hit null fields.
		estadoInicial();
		ubicarComponentes();
	}

	private void ubicarComponentes()
	{
          // Each cell repeats insets, gridx, gridy, gridwidth and anchor because the same
          // constraints object carries over whatever the previous add left behind.
          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=0;
 		  constraints.gridy=0;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_END;

 		 // When field code C.010.440 is reported hidden, the GDP label takes cell (0,0) in place
 		 // of the year label. Otherwise pibL is never added to the panel.
 		 if (!(MetodosStaticos.esCampoOculto("C.010.440")))
          add(SBLanno, constraints);
 		 else
 		 add(pibL, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=1;
 		  constraints.gridy=0;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_START;
 		// Mirrors the check above for column 1. Either the year field or the GDP field fills cell
 		// (1,0), so pib is visible only when the year field is hidden.
 		if (!(MetodosStaticos.esCampoOculto("C.010.440")))
 		  add(annoVigenciaAporte, constraints);
 		 else
	 		 add(pib, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=2;
 		  constraints.gridy=0;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_END;
 		  add(SBLmonto, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=3;
 		  constraints.gridy=0;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_START;
 		  add(montoAporte, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=0;
 		  constraints.gridy=1;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_END;
 		  add(conCadena, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=1;
 		  constraints.gridy=1;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_START;
 		  add(cadenaProductiva, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=2;
 		  constraints.gridy=1;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_END;
 		  add(conCluster, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=3;
 		  constraints.gridy=1;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_START;
 		  add(cluster, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=0;
 		  constraints.gridy=2;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_START;
 		  add(empresasAfiliadasL, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=1;
 		  constraints.gridy=2;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_START;
 		  add(empresasAfiliadas, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=2;
 		  constraints.gridy=2;
 		  // Spans columns 2 through 4 to fit the long label, which is why the workers field below
 		  // sits at gridx 5.
 		  constraints.gridwidth=3;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_START;
 		  add(trabajadoresAfiliadosL, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=5;
 		  constraints.gridy=2;
 		  constraints.gridwidth=1;
 		  // fill is never reset, so the mesasectorial combo and the certification check box added
 		  // after this also stretch to fill their cells.
 		  constraints.fill = GridBagConstraints.BOTH;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_START;
 		  add(trabajadoresAfiliados, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=0;
 		  constraints.gridy=3;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_END;
 		  add(SBLmesasectorial, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=1;
 		  constraints.gridy=3;
 		  constraints.gridwidth=1;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_START;
 		  add(mesasectorial, constraints);

          constraints.insets = new Insets(5, 0, 2, 0);
 		  constraints.gridx=2;
 		  constraints.gridy=3;
 		  // Spans columns 2 to 4 on the last row, so the long check box label lines up under the
 		  // workers label.
 		  constraints.gridwidth=3;
 		  constraints.anchor=GridBagConstraints.FIRST_LINE_END;
 		  add(procesocertificacion, constraints);

	}

	/**
	 * Fills the sectoral table combo and attaches validation. It runs before layout but after
	 * every widget exists.
	 */
	private void estadoInicial()
	{
	    // Values pair by position with the column names in subind: the current institution id goes
	    // with INSTITUCION_ID and the quoted literal with TIPO_DEFINICION.
	    Object valdef[]={Formulario2004.getInstitucionId().toString(),"'MESASECT'"};
	    Object subind[]={"INSTITUCION_ID", "TIPO_DEFINICION"};
	    // Loads rows of FD_VALORES matching those two filters and shows
	    // DESCRIPCION_VALOR_DEFINICION as each item's text.
	    mesasectorial.cargarComboArchivo("FD_VALORES",valdef, subind,"DESCRIPCION_VALOR_DEFINICION");
	    // Index -1 leaves the combo with no selection after loading, so the user must pick a value
	    // explicitly.
	    mesasectorial.setSelectedIndex(-1);

	    pib.addValidacion(SbValidaciones.VALIDARPORCENTAJE);
	}

    public SbTextField getAnnoVigenciaAporte()
    {
		return annoVigenciaAporte;
	}

    public SbTextField getCadenaProductiva()
    {
		return cadenaProductiva;
	}

    public SbTextField getCluster()
    {
		return cluster;
	}

    public SbCheckBox getConCadena()
    {
		return conCadena;
	}

    public SbCheckBox getConCluster()
    {
		return conCluster;
	}

    public SbTextFieldFormato getMontoAporte()
    {
		return montoAporte;
	}

	/**
	 * Writes text into the existing year field, so the widget already on the panel shows the new
	 * value.
	 */
	public void setAnnoVigenciaAporte(String annoVigenciaAporte)
	{
		this.annoVigenciaAporte.setText(annoVigenciaAporte) ;
	}

    /**
     * Replaces only the stored reference. The component added during construction stays on the
     * panel, and getMontoAporte returns the new object afterwards.
     */
    public void setMontoAporte(SbTextFieldFormato montoAporte)
    {
		this.montoAporte = montoAporte;
	}

	public SbLabel getSBLanno()
	{
		return SBLanno;
	}

	public SbLabel getSBLmonto()
	{
		return SBLmonto;
	}

	public SbComboBox getMesasectorial()
	{
		return mesasectorial;
	}

	/**
	 * Like setMontoAporte, this changes only what getMesasectorial returns and does not add the
	 * new combo to the panel.
	 */
	public void setMesasectorial(SbComboBox mesasectorial)
	{
		this.mesasectorial = mesasectorial;
	}

	public SbCheckBox getProcesocertificacion()
	{
		return procesocertificacion;
	}

	/**
	 * Swaps the stored reference only. The check box placed at row 3 stays on the panel.
	 */
	public void setProcesocertificacion( SbCheckBox procesocertificacion)
	{
		this.procesocertificacion = procesocertificacion;
	}

	public SbTextField getEmpresasAfiliadas()
	{
		return empresasAfiliadas;
	}

	/**
	 * Sets text on the existing field, unlike the setters that replace references.
	 */
	public void setEmpresasAfiliadas(String empresasAfiliadas)
	{
		this.empresasAfiliadas.setText(empresasAfiliadas);
	}

	public SbTextField getTrabajadoresAfiliados()
	{
		return trabajadoresAfiliados;
	}

	public SbTextField getPib()
	{
		return pib;
	}

	public SbLabel getEmpresasAfiliadasL()
	{
		return empresasAfiliadasL;
	}

	/**
	 * Reference swap only; the label already on the panel stays unchanged.
	 */
	public void setEmpresasAfiliadasL( SbLabel empresasAfiliadasL )
	{
		this.empresasAfiliadasL = empresasAfiliadasL;
	}

	public SbLabel getTrabajadoresAfiliadosL()
	{
		return trabajadoresAfiliadosL;
	}

	/**
	 * Reference swap only. The panel keeps showing the label created in the constructor.
	 */
	public void setTrabajadoresAfiliadosL( SbLabel trabajadoresAfiliadosL )
	{
		this.trabajadoresAfiliadosL = trabajadoresAfiliadosL;
	}

	/**
	 * The panel shows this label only when field C.010.440 is hidden.
	 */
	public SbLabel getPibL()
	{
		return pibL;
	}


}
