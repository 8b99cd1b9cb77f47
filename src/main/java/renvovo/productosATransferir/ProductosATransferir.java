/*
 * Child window listing the products of one transfer. While it is open, the parent form is
 * disabled. It builds a table of five rows, each bound to transferenciaId, loads the products with
 * that TRANSFERENCIA_ID and shows itself. salir enables the parent again, and a failure during
 * setup does the same, so the parent is not left locked.
 */
package renvovo.productosATransferir;

import renvovo.Formulario2004;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

/*
 * Ventana hija de Transferencia con los productos a transferir
 */
public class ProductosATransferir extends SbForma{

	private SbForma formaPadre = null;
	private Integer transferenciaId = null;
	private SbBloqueTabular productos = null;

	public ProductosATransferir(String nombre, SbForma padre, Integer transferenciaId){
		super(nombre);
		this.formaPadre = padre;
		this.transferenciaId = transferenciaId;
		try{
			sbInit(nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
			// The parent was disabled at the start of sbInit, so it must be enabled again if setup
			// fails after that point.
			this.formaPadre.setEnabled(true);
		}
	}

	private void sbInit(String nombre){
		formaPadre.setEnabled(false);
		productos = new SbBloqueTabular("PRY_PRODUCTOS_TRANSFERENCIA", new RegistroProductosATransferirDB(), new TituloProductosTransferencia());
		for (int i = 0; i < 5; i++) {
			RegistroVisualProductoATransferir reg = new RegistroVisualProductoATransferir();
			// Each visual row gets the transfer id before it is added to the block.
			reg.setTransferencia_ID(transferenciaId);
			productos.addRegistroVisual(reg);
		}

		addEncabezado(new PanelCabeceraProyecto());
		addBloque(productos);
		addDefaultActions();

		setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "ayuda_en_linea_del_sena_bpa" + System.getProperty("file.separator") + "aportes" + System.getProperty("file.separator") + "transferencia.htm");
		setMensajeEstado("Productos a Transferir");
		setTitle("Productos a Transferir");
		setSize(new Dimension(680,420));
		setResizable(false);

		Object[] vals = {transferenciaId};
		Object[] noms = {"TRANSFERENCIA_ID"};
		// The query runs after the block is added to the form and before the window is shown.
		productos.consultar(noms,vals);

		mostrar();
	}

	public void actionPerformed(ActionEvent evento){
	}

	/*
	 * Redefinicion de la accion salir
	 * */
	public void salir() {
		// The parent is enabled again before the superclass closes this window.
		formaPadre.setEnabled(true);
		super.salir();
	}
}
