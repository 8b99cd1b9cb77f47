package renvovo.productosservicios;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import ralvoto.SbForma;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBoxLOV;
import widgets.SbTextField;

/**
 * Clase que representa la jerarquia registro y la vista combinadas
 *
 */
public class RegistroVisualProducto extends SbRegistroVisual {
    private SbTextField producto;
    private SbComboBoxLOV codigoCiiu;
    private Integer entidadId;
    private Integer productoId;
    private SbForma padre;
    
    
    /**
	 * @return Propiedad padre
	 */
	public SbForma getPadre() {
		return padre;
	}
	/**
	 * @param padre establece la propiedad padre
	 */
	public void setPadre(SbForma padre) {
		this.padre = padre;
	}
    
    /**
     * Constructor por defecto
     */
    public RegistroVisualProducto()
    {
        producto=new SbTextField();
        producto.setPreferredSize(new Dimension(240,20));
        producto.setMensaje("Producto o Servicio");
        producto.setRequerido(true);
        producto.setLongitudMaxima(150);
        
        codigoCiiu=new SbComboBoxLOV(this);
        codigoCiiu.setMensaje("Seleccione código CIIU");
        codigoCiiu.setPreferredSize(new Dimension(400,20));
        codigoCiiu.setRequerido(true);
        
        setAltura(20);
        cargarDatosIniciales();
        addListeners();
        addValidaciones();
        dibujar();
    }

    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#cargarDatosIniciales()
     */
    protected void cargarDatosIniciales()
    {
        
        Object[] val={Formulario2004.getInstitucionId()};
        Object[] pos={"INSTITUCION_ID"};
        codigoCiiu.cargarComboArchivo("FD_CIIU", val, pos);
    }
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#addListeners()
     */
    protected void addListeners()
    {
    	producto.addFocusListener(this);
    	codigoCiiu.setFocusListener(this);
    }
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#addValidaciones()
     */
    protected void addValidaciones()
    {
    }
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#dibujar()
     */
    protected void dibujar()
    {
    	add(producto);
    	add(codigoCiiu);
    }
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#limpiar()
     */
    public void limpiar()
    {
        super.limpiar();
    }
    /**
     * Valida valores nulos o invalidos
     */
    public boolean validar(){
    if(!isModificado()&&isNuevo())
        return true;
	    // Recupera los campos de la clase
	    Iterator e = iteratorCampos();
	    SbCampo val=null;
	    // Verifica valores nulos y muestra mensaje de alerta
	    while (e.hasNext()) { 
	        val=(SbCampo)e.next();
	        if(val.isRequerido())
			    if(val.getValor().equals("")) {
			        JOptionPane.showMessageDialog(null, "El campo "+val.getMensaje()+" es requerido.\n","Alerta",JOptionPane.ERROR_MESSAGE);
			        try {
					    ((JTabbedPane)this.getBloque().getParent()).setSelectedComponent(((SbRegistroVisual)((JComponent)val).getParent()).getBloque());
					} catch (IllegalArgumentException g) {
					}
					// Pone foco en el componente invalido
					((JComponent)val).requestFocus();
					return false;
			    }
	    }
	    return true;
	}
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#getRegistro()
     */
    protected SbRegistroHSQLDB getRegistro()
    {
    	RegistroProductoDB productoReg=new RegistroProductoDB();
    	productoReg.codigo=this.codigoCiiu.getActualID();
    	productoReg.producto=producto.getValor();
    	productoReg.entidadId=this.entidadId;
    	productoReg.ID=this.productoId;
        return productoReg;
    }
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#setRegistro(ralvoto.SbRegistroHSQLDB)
     */
    protected void setRegistro(SbRegistroHSQLDB registro)
    {
        RegistroProductoDB productoReg=(RegistroProductoDB)registro;
        codigoCiiu.setIndice(productoReg.codigo);
        producto.setValor(productoReg.producto);
        this.entidadId=productoReg.entidadId;
        productoId=productoReg.ID;
    }
	/**
	 * Establece el id de la entidad a la cual se agregaran los productos exportados
	 * 
	 * @param entidadId id de la entidad
	 */
	public void setEntidad(Integer entidadId) {
		this.entidadId = entidadId;
	}
	
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#getComodin()
     */
    public SbCampo getComodin()
    {
        return producto;
    }

}
