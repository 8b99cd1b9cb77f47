package renvovo.productosservicios;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;

/**
 * Clase que representa la jerarquia registro y la vista combinadas
 *
 */
public class RegistroVisualPaises extends SbRegistroVisual {
    private SbComboBox paisExporta;
    private Integer entidadId;
    private Integer paisExportaId;

    public RegistroVisualPaises()
    {
        paisExporta=new SbComboBox();
        paisExporta.setPreferredSize(new Dimension(300,20));
        paisExporta.setRequerido(true);
        paisExporta.setMensaje("Seleccione el país destino de la exportación");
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
        paisExporta.cargarComboArchivo("FD_PAISES", val, pos, "NOMBRE_PAIS");
        paisExporta.setSelectedIndex(-1);
    }
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#addListeners()
     */
    protected void addListeners()
    {
        paisExporta.addFocusListener(this);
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
        add(paisExporta);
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
    	RegistroPaisDB paises=new RegistroPaisDB();
    	paises.paisDestino=Integer.valueOf(paisExporta.getActualID());
    	paises.entidadId=this.entidadId;
    	paises.ID=this.paisExportaId;
        return paises;
    }
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#setRegistro(ralvoto.SbRegistroHSQLDB)
     */
    protected void setRegistro(SbRegistroHSQLDB registro)
    {
        RegistroPaisDB paises=(RegistroPaisDB)registro;
        paisExporta.setIndice(paises.paisDestino.toString());
        entidadId=paises.entidadId;
        paisExportaId=paises.ID;
    }

    /**
     * Establece el id de la entidad al cual se agregaran las relaciones de paises destino
     * de las exportaciones
     * 
     * @param entidadID id de la entidad
     */
    public void setEntidad(Integer entidadID) {
		this.entidadId = entidadID;
	}
}
