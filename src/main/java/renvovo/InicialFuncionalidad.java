package renvovo;

import ralvoto.SbFuncionalidadForma;

import widgets.SbBoton;

public class InicialFuncionalidad extends SbFuncionalidadForma {

	/**
	 * Método que maneja el evento del boton crear Formulario (Está incluido en
	 * el menu principal).
	 */
	public void crear() {
                new DialogoNuevoProyecto(getForma());
	}

	/**
	 * Método que maneja el evento del boton Eliminar Formulario (Está incluido
	 * en el menu principal).
	 */
	public void eliminar() {
            if (!(Inicial.getProyectoDescripcion()==null ||
                  Inicial.getProyectoDescripcion().compareTo("")==0)){
                new DialogoBorrarProyecto(getForma());
            }
	}

	/**
	 * Agrega las acciones crear, eliminar, ayuda y salir a la barra de
	 * herramientas de la forma.
	 */
	public void addActions() {
		SbBoton tmp = null;
		crear.setFuncionalidadForma(this);
		tmp = (SbBoton) forma.getBarraHerramientas().add(crear);
		forma.getBarraHerramientas().add(tmp);

		eliminar.setFuncionalidadForma(this);
		tmp = (SbBoton) forma.getBarraHerramientas().add(eliminar);
		forma.getBarraHerramientas().add(tmp);

		ayuda.setFuncionalidadForma(this);
		tmp = (SbBoton) forma.getBarraHerramientas().add(ayuda);
		forma.getBarraHerramientas().add(tmp);

		salir.setFuncionalidadForma(this);
		tmp = (SbBoton) forma.getBarraHerramientas().add(salir);
		forma.getBarraHerramientas().add(tmp);

	}
}
