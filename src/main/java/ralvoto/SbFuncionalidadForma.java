/*
 * Bundles one instance of each standard form action, wires them to itself and puts them on the
 * owning frame's toolbar. setForma must be called before addDefaultActions or any operation, since
 * they all go through forma. Navigation, create, clear and delete act on the frame's current block
 * and fail with a NullPointerException when there is none, while validar and insertar run over
 * every block.
 */
package ralvoto;

import java.util.Iterator;

import widgets.SbBoton;

public class SbFuncionalidadForma{
	protected SbForma forma=null;
	protected SbAccionCrear crear=null;
	protected SbAccionLimpiar limpiar=null;
	protected SbAccionInsertar insertar=null;
	protected SbAccionPrimero primero=null;
	protected SbAccionAnterior anterior=null;
	protected SbAccionSiguiente siguiente=null;
	protected SbAccionUltimo ultimo=null;
	protected SbAccionEliminar eliminar=null;
	protected SbAccionAyuda ayuda=null;
	protected SbAccionSalir salir=null;
	public SbFuncionalidadForma() {
		super();
		try {
			sbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void sbInit(){
     crear=new SbAccionCrear();
     limpiar=new SbAccionLimpiar();
     insertar=new SbAccionInsertar();
     anterior=new SbAccionAnterior();
     siguiente=new SbAccionSiguiente();
     eliminar=new SbAccionEliminar();
     primero=new SbAccionPrimero();
     ultimo=new SbAccionUltimo();
     ayuda=new SbAccionAyuda();
     salir=new SbAccionSalir();
	}
	public void setForma(SbForma forma){
		this.forma=forma;
	}
	public SbForma getForma(){
		return forma;
	}
	/**
	 * Toolbar order follows this sequence, not the creation order in sbInit.
	 */
	public void addDefaultActions(){
		SbBoton tmp=null;
		crear.setFuncionalidadForma(this);
		// The value returned from adding the action is cast to SbBoton and added again.
		tmp=(SbBoton)forma.getBarraHerramientas().add(crear);
		forma.getBarraHerramientas().add(tmp);
		limpiar.setFuncionalidadForma(this);
		tmp=(SbBoton)forma.getBarraHerramientas().add(limpiar);
		forma.getBarraHerramientas().add(tmp);
		insertar.setFuncionalidadForma(this);
		tmp=(SbBoton)forma.getBarraHerramientas().add(insertar);
		forma.getBarraHerramientas().add(tmp);
		primero.setFuncionalidadForma(this);
		tmp=(SbBoton)forma.getBarraHerramientas().add(primero);
		forma.getBarraHerramientas().add(tmp);
		anterior.setFuncionalidadForma(this);
		tmp=(SbBoton)forma.getBarraHerramientas().add(anterior);
		forma.getBarraHerramientas().add(tmp);
		siguiente.setFuncionalidadForma(this);
		tmp=(SbBoton)forma.getBarraHerramientas().add(siguiente);
		forma.getBarraHerramientas().add(tmp);
		ultimo.setFuncionalidadForma(this);
		tmp=(SbBoton)forma.getBarraHerramientas().add(ultimo);
		forma.getBarraHerramientas().add(tmp);
		eliminar.setFuncionalidadForma(this);
		tmp=(SbBoton)forma.getBarraHerramientas().add(eliminar);
		forma.getBarraHerramientas().add(tmp);
		ayuda.setFuncionalidadForma(this);
		tmp=(SbBoton)forma.getBarraHerramientas().add(ayuda);
		forma.getBarraHerramientas().add(tmp);
		salir.setFuncionalidadForma(this);
		tmp=(SbBoton)forma.getBarraHerramientas().add(salir);
		forma.getBarraHerramientas().add(tmp);
	}
	
	/**
	 * Checks blocks in insertion order and stops at the first invalid one; true when there are no
	 * blocks.
	 */
	public boolean validar(){
		Iterator iterador=forma.iteratorBloques();
		while(iterador.hasNext()){
			SbBloque tmpBloque=(SbBloque)iterador.next();
			if(!tmpBloque.validar())return false;
		}
		return true;
	}
	public void crear(){
		forma.getBloqueActual().crear();
	}
	public void limpiar(){
		forma.getBloqueActual().limpiar();
	}
	/**
	 * Inserts in every block, not only the current one, and does no validation first.
	 */
	public void insertar(){
		Iterator iterador=forma.iteratorBloques();
		while(iterador.hasNext()){
			SbBloque tmpBloque=(SbBloque)iterador.next();
			tmpBloque.insertar();
		}
	}
	public void primero(){
		forma.getBloqueActual().irPrimero();
	}	
	public void anterior(){
		forma.getBloqueActual().irAnterior();
	}
	public void siguiente(){
		forma.getBloqueActual().irSiguiente();
	}
	public void ultimo(){
		forma.getBloqueActual().irUltimo();
	}
	public void eliminar(){
		forma.getBloqueActual().eliminar();
	}
	public void salir(){
		forma.salir();
	}
}
