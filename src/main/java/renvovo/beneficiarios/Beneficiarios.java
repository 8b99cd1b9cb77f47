/*
 * Builds the project beneficiaries form, which shows a tabular block over PRY_BENEFICIARIOS with
 * six editable rows under a project/subproject header. The constructor runs all setup through
 * sbInit: it wires the block, sets the help file path, title and size, queries rows for the
 * current project and subproject, and finally shows the window. actionPerformed is left empty, so
 * the form reacts only through the default actions and the block itself.
 */
package renvovo.beneficiarios;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ralvoto.SbForma;

public class Beneficiarios extends SbForma{
	private TituloBeneficiarioProyecto titulo;
	private JPanel Paneltotales = null;
	private JLabel TotalBeneficiarios = null;

	public Beneficiarios(String nombre) {
		super(nombre);
		try {
			sbInit(nombre);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void sbInit(String nombre) {
		Paneltotales = new JPanel();
		Paneltotales.setPreferredSize(new Dimension(620,35));
		
		// The block's name doubles as the query name that consultar passes to the connection.
		SbBloquetabularTotalBeneficiarios beneficiariosproyecto= new SbBloquetabularTotalBeneficiarios("PRY_BENEFICIARIOS", new RegistroBeneficiarioDB(),new TituloBeneficiarioProyecto());
		// Each visual row is one on-screen line, and consultar seeds one "0" key per visual row,
		// so six lines appear even when nothing is stored.
		beneficiariosproyecto.addRegistroVisual(new RegistroVisualBeneficiario());
		beneficiariosproyecto.addRegistroVisual(new RegistroVisualBeneficiario());
		beneficiariosproyecto.addRegistroVisual(new RegistroVisualBeneficiario());
		beneficiariosproyecto.addRegistroVisual(new RegistroVisualBeneficiario());
		beneficiariosproyecto.addRegistroVisual(new RegistroVisualBeneficiario());
		beneficiariosproyecto.addRegistroVisual(new RegistroVisualBeneficiario());
		addEncabezado(new PanelCabeceraProyectoSubProyecto());
		addBloque(beneficiariosproyecto);
		addDefaultActions();
		
		this.setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator")).append("personal").append(System.getProperty("file.separator")).append("beneficiarios_proyecto.htm").toString());
		this.setMensajeEstado("Beneficiarios Proyecto");
		this.setTitle("Beneficiarios Proyecto");
		// A non-empty subproject value makes the window 30 pixels taller, 450 instead of 420.
		if(Inicial.subProyecto.getValor().compareTo("")!=0){
			this.setSize(new Dimension(720,450));
		}else{
			this.setSize(new Dimension(720,420));
		}
		this.setResizable(false);
		// Values pair by position with the names below, so proyectoId filters by the project id
		// and subProyectoId by the subproject id.
		Object []vals = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		 Object []noms = { "proyectoId", "subProyectoId" };
		// Loading keys and totals happens before mostrar, so the window opens already filled.
		beneficiariosproyecto.consultar(noms,vals);
		this.mostrar();

		
	}

	public void actionPerformed(ActionEvent arg0) {
		
	}	
}
