/*
 * A form that edits one entity's products or services across three tabs: products, exports and
 * destination countries. Each tab is a tabular block with five row editors. sbInit builds the form
 * only when the header's entity combo has items; otherwise it shows an alert. Each row is stamped
 * with the selected entity id, and each block is queried by entidadId once the form is shown.
 * Changing the entity saves pending edits if they validate, re-stamps the rows and queries again.
 * Changing the tab focuses the matching block.
 */
package renvovo.productosservicios;

import renvovo.Formulario2004;
import renvovo.PanelCabeceraEntidad;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;
import ralvoto.SbPanelContenidoFichas;

/**
 * Forma de 
 * 'Productos o Servicios de la Entidad'
 *
 */
public class ProductosServicios extends SbForma implements ItemListener,ChangeListener{

	/**
	 *	almacena el Bloque tabular que administra Productos
	 */
	private SbBloqueTabular productos=null;

	/**
	 * almacena el Bloque tabular que administra Exportacion
	 */
	private SbBloqueTabular exportacion=null;

	/**
	 * almacena el Bloque tabular que administra los paises
	 */
	private SbBloqueTabular paises=null;



	/**
	 * almacena el panel de cabecera 
	 */
	private PanelCabeceraEntidad cab=null;

	/**
	 * Almacena el panel de las fichas
	 */
	private SbPanelContenidoFichas fichas=new SbPanelContenidoFichas();


	/**
	 * Constructor
	 * @param nombre
	 */
	public ProductosServicios(String nombre){

		super(nombre);

		// Any exception from building the form is printed and swallowed, so the constructor
		// returns even if the form is only partly built.
		try{
			sbInit(nombre);
		}
		catch(Exception e){
			e.printStackTrace();
		}



	}

	/**
	 * Inicializa
	 */
	private void sbInit(String nombre){
		cab=new PanelCabeceraEntidad();

		// Without at least one entity, no listeners are registered and the three blocks stay null,
		// so neither event handler can run against them.
		if(cab.getEntidades().getItemCount()>0){
			cab.getEntidades().addItemListener(this);//listener de cambio de cabecera
			fichas.getFichas().addChangeListener(this);//listener de cambio de fichas
			setPanelContenido(fichas);


			/**********************************Productos******************************************************************/
			productos=new SbBloqueTabular("PRY_PRODSER_PRODUCTOS",new RegistroProductoDB(),new TituloProductosServicios());

			// Each product row receives this form as its parent; the five rows added here are the
			// five editable lines of the tab.
			RegistroVisualProducto tmp=new RegistroVisualProducto();
			tmp.setPadre(this);
			productos.addRegistroVisual(tmp);

			tmp=new RegistroVisualProducto();
			tmp.setPadre(this);
			productos.addRegistroVisual(tmp);

			tmp=new RegistroVisualProducto();
			tmp.setPadre(this);
			productos.addRegistroVisual(tmp);

			tmp=new RegistroVisualProducto();
			tmp.setPadre(this);
			productos.addRegistroVisual(tmp);

			tmp=new RegistroVisualProducto();
			tmp.setPadre(this);
			productos.addRegistroVisual(tmp);
			/***************************************************************************************************************/


			/**EXPORTACIONES***********************************************************************************************/
			exportacion=new SbBloqueTabular("PRY_PRODSER_EXPORTACIONES ",new RegistroExportacionDB(),new TituloExportacion());

			exportacion.addRegistroVisual(new RegistroVisualExportacion());
			exportacion.addRegistroVisual(new RegistroVisualExportacion());
			exportacion.addRegistroVisual(new RegistroVisualExportacion());
			exportacion.addRegistroVisual(new RegistroVisualExportacion());
			exportacion.addRegistroVisual(new RegistroVisualExportacion());
			/*********************************************************************************************************/

			/******PAISES****************************************************************************************/
			paises=new BloqueProductosServicios("PRY_PRODSER_PAISES",new RegistroPaisDB(),new TituloPais());

			// The countries block uses BloqueProductosServicios, whose validar rejects a
			// destination country listed twice before running the generic block validation.
			paises.addRegistroVisual(new RegistroVisualPaises());
			paises.addRegistroVisual(new RegistroVisualPaises());
			paises.addRegistroVisual(new RegistroVisualPaises());
			paises.addRegistroVisual(new RegistroVisualPaises());
			paises.addRegistroVisual(new RegistroVisualPaises());
			//*****************************************************************************************************/



			//seteando entidades**************************************************************************
			Iterator k=productos.iteratorRegistrosVisuales();
			// Every row gets the current entity id parsed from the combo, so rows created here are
			// tied to that entity.
			while(k.hasNext()){
				((RegistroVisualProducto)k.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
			}
			Iterator l=exportacion.iteratorRegistrosVisuales();
			while(l.hasNext()){
				((RegistroVisualExportacion)l.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
			}
			Iterator m=paises.iteratorRegistrosVisuales();
			while(m.hasNext()){
				((RegistroVisualPaises)m.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
			}
			//*********************************************************************************************************

			//adicioando fichas******
			addEncabezado(cab);
			// The tab indices used in stateChanged (0 products, 1 exports, 2 countries) follow the
			// order of these addBloque calls.
			addBloque("Producto/Servicio",productos);
			addBloque("Exportación",exportacion);
			addBloque("Paises",paises);

			addDefaultActions();
			// The help path joins the base help folder, a subfolder, "entidad" and the page name
			// with the platform's file separator.
			setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+"ayuda_en_linea_del_sena_bpa"+System.getProperty("file.separator")+"entidad"+System.getProperty("file.separator")+"productos_servicios.htm");
			setMensajeEstado("Productos o Servicios de la Entidad");
			setTitle("Productos o Servicios de la Entidad");

			setSize(new Dimension(680, 380));
			setResizable(false);
			mostrar();

			Object[] vals={cab.getEntidades().getActualID()};
			Object[] noms={"entidadId"};


			// The queries run after mostrar, so the form appears first and its three blocks then
			// load the rows whose entidadId equals the selected entity.
			productos.consultar(noms,vals);
			exportacion.consultar(noms,vals);
			paises.consultar(noms,vals);
		}
		else{
			JOptionPane.showMessageDialog(null, "Primero debe Insertar una Entidad" , "Alerta", JOptionPane.ERROR_MESSAGE);	
		}
	}
	/**
	 * Eventos provocados por el cambio de Entidad a consultar
	 */
	public void itemStateChanged(ItemEvent e){
		// Before switching entities, pending edits are inserted only if they validate; if
		// validation fails nothing is inserted, and the re-stamping and re-query below still run.
		if(getFuncionalidadForma().validar()){
			getFuncionalidadForma().insertar();
		}
		// The rows are re-stamped so that rows added from now on belong to the newly selected
		// entity.
		Iterator k=productos.iteratorRegistrosVisuales();
		while(k.hasNext()){
			((RegistroVisualProducto)k.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
		}
		Iterator l=exportacion.iteratorRegistrosVisuales();
		while(l.hasNext()){
			((RegistroVisualExportacion)l.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
		}
		Iterator m=paises.iteratorRegistrosVisuales();
		while(m.hasNext()){
			((RegistroVisualPaises)m.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
		}		

		Object[] vals={cab.getEntidades().getActualID()};
		Object[] noms={"entidadId"};
		// All three blocks are reloaded for the new entity, in the same order as in sbInit.
		productos.consultar(noms,vals);
		exportacion.consultar(noms,vals);
		paises.consultar(noms,vals);
	}


	/**
	 * Eventos provocados por las acciones panel
	 */
	public void actionPerformed (ActionEvent event){
	}



	/**
	 * Eventos provocados por el cambio de las fichas
	 */
	public void stateChanged (ChangeEvent event){

		Object [] vals={cab.getEntidades().getActualID()};
		String [] noms={"entidadId"};
		// The selected tab index picks the block to focus; any index other than 0, 1 or 2 does
		// nothing.
		switch (fichas.getFichas().getSelectedIndex()){
			//Producto
			case 0:{
				enfocar(productos);
			break;
		}


		//Exportacion
		case 1:{
			enfocar(exportacion);
		break;
	}

	//paises
	case 2:{
		enfocar(paises);
	break;
}
		}

	}

}
