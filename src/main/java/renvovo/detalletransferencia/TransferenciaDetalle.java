/*
 * Builds a tabbed form for the detail of a transfer. A header panel supplies the transfer id and a
 * product list. Five blocks (sectors, coverage, centers, recipients, activities) each hold five
 * rows filtered by that transfer and the selected product. The window opens only when the header
 * has a transfer id and at least one product. Choosing another product calls insertar when validar
 * passes and then requeries every block; switching tab focuses that tab's block and puts its title
 * in the status bar.
 */
package renvovo.detalletransferencia;

import renvovo.Formulario2004;
import renvovo.PanelCabeceraProyectoTransferencia;
import renvovo.detalletransferencia.actividades.RegistroActividadesDB;
import renvovo.detalletransferencia.actividades.RegistroVisualActividades;
import renvovo.detalletransferencia.actividades.SbBloquetabularTotalActividades;
import renvovo.detalletransferencia.actividades.TituloActividad;
import renvovo.detalletransferencia.centros.BloqueCentrosTransf;
import renvovo.detalletransferencia.centros.RegistroCentrosDB;
import renvovo.detalletransferencia.centros.RegistroVisualCentros;
import renvovo.detalletransferencia.centros.TituloCentro;
import renvovo.detalletransferencia.cobertura.BloqueCoberturaTransf;
import renvovo.detalletransferencia.cobertura.RegistroTransfCoberturaDB;
import renvovo.detalletransferencia.cobertura.RegistroVisualCobertura;
import renvovo.detalletransferencia.cobertura.TituloCobertura;
import renvovo.detalletransferencia.destinatarios.BloqueDestinatariosTransf;
import renvovo.detalletransferencia.destinatarios.RegistroDestinatarioDB;
import renvovo.detalletransferencia.destinatarios.RegistroVisualDestinatario;
import renvovo.detalletransferencia.destinatarios.TituloDestinatario;
import renvovo.detalletransferencia.sectores.BloqueSectoresTransf;
import renvovo.detalletransferencia.sectores.RegistroSectoresDB;
import renvovo.detalletransferencia.sectores.RegistroVisualSectores;
import renvovo.detalletransferencia.sectores.TituloSectores;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ralvoto.SbBloque;
import ralvoto.SbForma;
import ralvoto.SbPanelContenidoFichas;

/*
 * Ventana del detalle de la transferencia: sectores, coberturas, centros,
 * destinatarios y actividades de cada producto a transferir
 */
public class TransferenciaDetalle extends SbForma implements ItemListener, ChangeListener{

	/**
	 * All stay null if sbInit returns early at either header check.
	 */
	private BloqueSectoresTransf sectores = null;
	private BloqueCoberturaTransf coberturas = null;
	private BloqueCentrosTransf centros = null;
	private BloqueDestinatariosTransf destinatarios = null;
	private SbBloquetabularTotalActividades actividades = null;

	private PanelCabeceraProyectoTransferencia cab = null;

	/**
	 * Tab panel set as the form's content; stateChanged reads the selected tab from it.
	 */
	private SbPanelContenidoFichas fichas = new SbPanelContenidoFichas();

	public TransferenciaDetalle(String nombre){
		super(nombre);
		try {
			sbInit(nombre);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sbInit(String nombre){
		cab = new PanelCabeceraProyectoTransferencia();

		// Either failed check shows an alert and returns before any block is built or mostrar is
		// called, so no window appears.
		if (cab.getTransferenciaId() == null) {
			JOptionPane.showMessageDialog(null, "Primero debe Insertar la Transferencia", "Alerta", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (cab.getProductos_a_transf().getItemCount() == 0) {
			JOptionPane.showMessageDialog(null, "Primero debe Insertar los Productos a Transferir", "Alerta", JOptionPane.ERROR_MESSAGE);
			return;
		}

		setPanelContenido(fichas);

		sectores = new BloqueSectoresTransf("PRY_TRANS_SECTORES", new RegistroSectoresDB(), new TituloSectores());
		coberturas = new BloqueCoberturaTransf("PRY_TRANS_COBERTURAS", new RegistroTransfCoberturaDB(), new TituloCobertura());
		centros = new BloqueCentrosTransf("PRY_TRANS_CENTROS", new RegistroCentrosDB(), new TituloCentro());
		destinatarios = new BloqueDestinatariosTransf("PRY_TRANS_DESTINATARIOS", new RegistroDestinatarioDB(), new TituloDestinatario());
		actividades = new SbBloquetabularTotalActividades("PRY_TRANS_ACTIVIDADES", new RegistroActividadesDB(), new TituloActividad());
		// Each block gets five rows of its own row type, which consultarBloques relies on when it
		// casts them.
		for (int i = 0; i < 5; i++) {
			sectores.addRegistroVisual(new RegistroVisualSectores());
			coberturas.addRegistroVisual(new RegistroVisualCobertura());
			centros.addRegistroVisual(new RegistroVisualCentros());
			destinatarios.addRegistroVisual(new RegistroVisualDestinatario());
			actividades.addRegistroVisual(new RegistroVisualActividades());
		}

		addEncabezado(cab);
		addBloque("Sectores", sectores);
		addBloque("Cobertura", coberturas);
		addBloque("Centros", centros);
		addBloque("Destinatarios", destinatarios);
		addBloque("Actividades", actividades);
		addDefaultActions();

		fichas.getFichas().addChangeListener(this);
		cab.getProductos_a_transf().addItemListener(this);

		setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "ayuda_en_linea_del_sena_bpa" + System.getProperty("file.separator") + "aportes" + System.getProperty("file.separator") + "detalle_transferencia.htm");
		setMensajeEstado("Sectores");
		setTitle("Detalle Transferencia");
		setSize(new Dimension(980,560));
		setResizable(false);

		// The first query uses the product currently selected in the header.
		consultarBloques();
		mostrar();
	}

	/**
	 * Pasa la transferencia y el producto elegido a los registros visuales
	 * y vuelve a consultar todos los bloques
	 */
	private void consultarBloques(){
		Integer transferenciaId = cab.getTransferenciaId();
		Integer productoId = Integer.valueOf(cab.getProductos_a_transf().getActualID());

		// Every visual row of every block gets the transfer and product ids before the query runs,
		// so each row carries the ids of the product being shown.
		Iterator it = sectores.iteratorRegistrosVisuales();
		while (it.hasNext()) {
			RegistroVisualSectores reg = (RegistroVisualSectores) it.next();
			reg.setTransferencia(transferenciaId);
			reg.setProducto_transferencia_id(productoId);
		}
		it = coberturas.iteratorRegistrosVisuales();
		while (it.hasNext()) {
			RegistroVisualCobertura reg = (RegistroVisualCobertura) it.next();
			reg.setTransferencia(transferenciaId);
			reg.setProducto_transferencia_id(productoId);
		}
		it = centros.iteratorRegistrosVisuales();
		while (it.hasNext()) {
			RegistroVisualCentros reg = (RegistroVisualCentros) it.next();
			reg.setTransferencia(transferenciaId);
			reg.setProducto_transferencia_id(productoId);
		}
		it = destinatarios.iteratorRegistrosVisuales();
		while (it.hasNext()) {
			RegistroVisualDestinatario reg = (RegistroVisualDestinatario) it.next();
			reg.setTransferencia(transferenciaId);
			reg.setProducto_transferencia_id(productoId);
		}
		it = actividades.iteratorRegistrosVisuales();
		while (it.hasNext()) {
			RegistroVisualActividades reg = (RegistroVisualActividades) it.next();
			reg.setTransferencia(transferenciaId);
			reg.setProducto_transferencia_id(productoId);
		}

		// Keys and values pair by position: transferenciaId with the transfer id and
		// producto_transferencia_id with the product id.
		Object valores[] = {transferenciaId, productoId};
		Object nombres[] = {"transferenciaId", "producto_transferencia_id"};

		sectores.consultar(nombres, valores);
		coberturas.consultar(nombres, valores);
		centros.consultar(nombres, valores);
		destinatarios.consultar(nombres, valores);
		actividades.consultar(nombres, valores);
	}

	/**
	 * Cambio del producto a transferir: guarda lo pendiente del producto anterior
	 * y consulta los bloques del producto elegido
	 */
	public void itemStateChanged(ItemEvent e){
		// Item events also report the deselected item; only SELECTED goes on, so one product
		// change leads to a single requery.
		if (e.getStateChange() != ItemEvent.SELECTED)
			return;
		// When validar fails nothing is inserted, but the blocks are still requeried for the newly
		// chosen product.
		if (getFuncionalidadForma().validar())
			getFuncionalidadForma().insertar();
		consultarBloques();
	}

	/**
	 * Cambio de ficha: enfoca el bloque de la ficha elegida
	 */
	public void stateChanged(ChangeEvent event){
		// The selected index picks both the block to focus and the tab title for the status bar;
		// the cast needs each tab's component to be an SbBloque.
		int indice = fichas.getFichas().getSelectedIndex();
		enfocar((SbBloque) fichas.getFichas().getComponentAt(indice));
		setMensajeEstado(fichas.getFichas().getTitleAt(indice));
	}

	public void actionPerformed(ActionEvent evento){
	}
}
