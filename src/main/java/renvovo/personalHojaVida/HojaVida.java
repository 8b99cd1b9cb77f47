/*
 * Opens a window that shows and edits one person's CV record for the current project and
 * subproject. A block named PRY_PERSONAL, backed by RegistroPersonalDB, draws through the panel
 * held in reg. A given parent form stays disabled while this window is open and is re-enabled by
 * salir.
 */
package renvovo.personalHojaVida;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;
import renvovo.personal.RegistroPersonalDB;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import ralvoto.SbForma;

public class HojaVida extends SbForma{

	private SbForma formaPadre = null;
	private Integer Personal_ID = null;
	public RegistroVisualHojaVida reg = new RegistroVisualHojaVida();

	public HojaVida(String nombre) {
		super(nombre);
		try{
			sbInit(nombre);
		}
		catch (Exception e) {

			e.printStackTrace();
		}

	}

	public HojaVida(String nombreForma,SbForma forma, Integer id){
		super(nombreForma);
		this.formaPadre = forma;
		this.Personal_ID = id;

		try{
			sbInit(nombreForma);
		}

		catch (Exception e) {
			e.printStackTrace();
			this.formaPadre.setEnabled(true);
		}


	}

	private void sbInit(String nombre){
		// The parent stays unusable until salir turns it back on.
		if (formaPadre != null)
			formaPadre.setEnabled(false);
		BloqueHojaVida proyecto =
				new BloqueHojaVida("PRY_PERSONAL",new RegistroPersonalDB());

		reg.setPadre(this);

		proyecto.setRegistroVisual(reg);

		addEncabezado(new PanelCabeceraProyectoSubProyecto());
		addBloque(proyecto);
		addDefaultActions();

		  // Positions shift after each removal, so dropping index 0 and then index 2 five times
		  // keeps the original entries 1 and 2 and removes the original 0 and 3 to 7.
		  getBarraHerramientas().remove(0);

		getBarraHerramientas().remove(2);

		getBarraHerramientas().remove(2);

		getBarraHerramientas().remove(2);

		getBarraHerramientas().remove(2);

		getBarraHerramientas().remove(2);


		setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+"personal"+System.getProperty("file.separator")+"personal_resumen.htm");
		setMensajeEstado("Personal del Proyecto");
		setTitle("Personal del Proyecto");
		setSize(new Dimension(680,560));

		// Values pair with names by position, so the lookup matches project, current subproject
		// and this person id, which is null with the one-argument constructor.
		Object[] vals = {Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),Personal_ID};
		Object[] noms = {"proyectoId","subProyectoId","ID"};
		proyecto.consultar(noms,vals);

		mostrar();
	}


	private boolean existeTipopersonal(){
		Object[] valores = {Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
		Object[] campos  = {"proyectoId","subProyectoId"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_TIPO_PERSONAL", valores, campos);
	}

	public void actionPerformed(ActionEvent evento){

	}
	/*
	 * Redefinicion de la accion salir
	 * */
	public void salir() {
		formaPadre.setEnabled(true);
		super.salir();
	}

}
