package widgets;

import java.awt.Color;

/**
 * Esta interfaz define las caracteristicas que deben tener los campos de una interfaz
 */
public interface SbCampo {
    /**
     * Color que muestra si un campo es requerido.
     */
    public static final Color COLORREQUERIDO = new Color(255, 255, 235);
    /**
     * Color que muestra si un campo no es requerido.
     */
    public static final Color COLORNORMAL = Color.WHITE;
    /**
     * Permite dar as un objeto, una forma de comportarse para que sea necesario ser llenado.
     * @param requerido Entregar true si se requiere, false de otro modo.
     */
    public void setRequerido(boolean requerido);
    /**
     * Permite saber si un objeto es requerido.
     * @return Retorna <code>true</code> si es requerido, <code>false</code> de otro modo.
     */
    public boolean isRequerido();
    /**
     * Permite saber si ha cambiado el valor de un campo tambi&eacute;n conocido con el nombre de sucio.
     * @param requerido Entregar <code>true</code> si ha cambiado, <code>false</code> de otro modo.Valor por defecto es <code>false</code>.
     */
    public void setModificado(boolean requerido);
    /**
     * Entrega el estado de un campo en cuanto a si ha sido o no modificado.
     * @return Retorna <code>true</code> si el campo ha sido modificado, <code>false</code> de otro modo.
     */
    public boolean isModificado();
    /**
     * Permite obtener el valor contenido en un objeto.
     * @return Retorna una cadena.
     */
    public String getValor();
    /**
     * Permite poner o alterar el valor contenido en un objeto.
     * @param valor Una nueva cadena.
     */
    public void setValor(String valor);
    
    /**Limpia el valor del Objeto
     * */
    public void limpiar();
    
    public void setFocoCampo(boolean valor);
    
    public boolean isFocoCampo();
    /**
     * Permite entregar un mensaje a los componentes de usuario para indicar alguna particularidad o ayuda.
     * @param mensaje Una nueva cadena.
     */
    public void setMensaje(String mensaje);
    /**
     * Permite obtener el valor del mensaje asignado al objeto.
     * @return Retorna la cadena.
     */
    public String getMensaje();
    /**
     * Permite ver cual es el nombre con que se esta identificando una formateador.
     * @return Retorna la cadena.
     */
    public String getNombre();
    /**
     * Permite definir el nombre para un formateador. Puede servir para un buscado de campo.
     * @param nombre Una nueva cadena.
     */
    public void setNombre(String nombre);
}
