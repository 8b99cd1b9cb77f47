package ralvoto;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import widgets.SbCampo;
import widgets.SbLabel;

public abstract class SbRegistroVisual extends JPanel implements FocusListener
{

    public static Color COLORENFOCADO = new Color(25,150,200);
    public static Color COLORNOENFOCADO = new Color(204,204,204);
    private ArrayList campos = new ArrayList();
    protected ArrayList labels = new ArrayList();
    private SbBloque bloque = null;
    private int posicion = -1;
    private int altura = 0;
    private boolean enfocado = false;
    private boolean nuevo = true;
    private boolean modificado = false;
    protected boolean unico = false;
    	
    protected abstract SbRegistroHSQLDB getRegistro();
    protected abstract void setRegistro(SbRegistroHSQLDB registro);
    public abstract boolean validar();
    protected abstract void cargarDatosIniciales();
    protected abstract void addListeners();
    protected abstract void addValidaciones();
    protected abstract void dibujar();

    /**
     * Limpia el campo que tiene el foco y marca el registro como modificado
     */
    public void limpiar()
    {
		Iterator i = iteratorCampos();
		while(i.hasNext())
		{
			Object campo = i.next();
			Component sb = (Component)campo;
			SbCampo sbcampo = (SbCampo)campo;
			if(sbcampo.isFocoCampo())
			{
				sbcampo.limpiar();
				getBloque().addRegistroModificado(this);
				setModificado(true);
			}
		}
    }
    /**
     * Independiza el limpiar de los registros para q no aparezca como modificado un campo cuando se esta cargando desde la base datos
     */
    public void limpiarCargar()
    {
		Iterator i = iteratorCampos();
		while(i.hasNext())
		{
			Object campo = i.next();
			Component sb = (Component)campo;
			SbCampo sbcampo = (SbCampo)campo;
			sbcampo.limpiar();
		}

    }
	/**
	 * Marca el campo que gana el foco y muestra su mensaje
	 * @param arg0
	 */
    public void focusGained(FocusEvent arg0)
    {
		limpiarFocos();
		((SbCampo)arg0.getSource()).setFocoCampo(true);
		String mensaje = ((SbCampo)arg0.getSource()).getMensaje();
		if(mensaje.compareTo("") == 0) mensaje = "-";
		bloque.getForma().setMensajeEstado(mensaje);
		if(!isEnfocado())bloque.enfocar(this);
    }
    
	/**
	 * Quita la marca de foco de todos los campos
	 */
    private void limpiarFocos()
    {
		Iterator i = iteratorCampos();
		while(i.hasNext())
		{
			SbCampo sb = (SbCampo)i.next();
			sb.setFocoCampo(false);
		}
    }

	/**
	 * Registra el registro como modificado si el campo que pierde el foco cambio
	 * @param arg0
	 */
    public void focusLost(FocusEvent arg0)
    {
		if(((SbCampo)arg0.getSource()).isModificado())
		{
			getBloque().addRegistroModificado(this);
			setModificado(true);
			((SbCampo)arg0.getSource()).setModificado(false);
		}

    }
    
    /**
     * Obtiene el Bloque
     * @return SbBloque
     */
    public SbBloque getBloque()
    {
		return bloque;
    }
    
    /**
     * Pone el bloque
     * @param bloque
     */
    public void setBloque(SbBloque bloque)
    {
		this.bloque = bloque;
    }
    
    /**
     * Verifica si es nuevo
     * @return boolean
     */
    public boolean isNuevo()
    {
		return nuevo;
    }

    /**
     * Pone si es nuevo
     * @param nuevo
     */
    public void setNuevo(boolean nuevo)
    {
		this.nuevo = nuevo;
    }
    
    /**
     * Obtiene la Posicion
     * @return int
     */
    public int getPosicion()
    {
		return posicion;
    }
    
    /**
     * Pone la Posicion
     * @param posicion
     */
    public void setPosicion(int posicion)
    {
		this.posicion = posicion;
    }
    
	public void setEnfocado(boolean b)
	{
		if(!unico)
		{
			if(b)
				setBackground(COLORENFOCADO);
			else
				setBackground(COLORNOENFOCADO);
		}
		enfocado = b;
	}
    
    /**
     * Verifica si esta enfocado
     * @return boolean
     */
    public boolean isEnfocado()
    {
		return enfocado;
    }

    /**
     * Obtiene la Altura
     * @return int
     */
    public SbCampo getComodin()
    {
        return null;
    }


    public int getAltura()
    {
		return altura;
    }
    
    /**
     * Pone la Altura
     * @param altura
     */
    public void setAltura(int altura)
    {
		this.altura = altura;
    }
    
    /**
     * Verifica si esta Modificado
     * @return boolean
     */
    public boolean isModificado()
    {
		return modificado;
    }

    /**
     * Pone si esta modificado
     * @param modificado
     */
    public void setModificado(boolean modificado)
    {
		this.modificado = modificado;
    }

    /**
     * Adiciona un Campo al Array
     * @param c
     */
    public void addCampo(SbCampo c)
    {
        campos.add(c);
    }
    
    public Iterator iteratorCampos()
    {
        return campos.iterator();
    }
    public ArrayList getCampos()
    {
        return campos;
    }
    public void setCampos(ArrayList campos)
    {
        this.campos = campos;
    }
	/**
	 * Adiciona un LAbel al Array de Labels
	 * @param c
	 */
    public void addLabels(SbLabel c)
    {
        labels.add(c);
    }
    /**
     * Crea un Iterador
     * @return Iterator
     */
    public Iterator iteratorLabels()
    {
        return labels.iterator();
    }
	/**
	 * Obtiene los Labels
	 * @return ArrayList
	 */
    public ArrayList getLabels()
    {
        return labels;
    }
    /**
     * Pone los Labels
     * @param Labels
     */
    public void setLabels(ArrayList Labels)
    {
        labels = Labels;
    }
    
    /**
     * Verifica Propiedades del HAsh Campos
     * @param propiedades
     */
    public void verificarPropiedadesCampos(HashMap propiedades)
    {
		Iterator i = iteratorCampos();
		while(i.hasNext())
		{
			SbCampo sb = (SbCampo)i.next();
			Object campo = propiedades.get(sb.getNombre());
			verificarLabelsAsociados(sb,campo);
			if(campo == null) continue;
			if(((HashMap)campo).get("VISIBLE").toString().compareTo("S") == 0)
				((JComponent)sb).setVisible(true);
			else
				((JComponent)sb).setVisible(false);
			if(((HashMap)campo).get("REQUERIDO").toString().compareTo("S") == 0)
				sb.setRequerido(true);
			else
				sb.setRequerido(false);
		}
    }
    /**
     * Ver Labels Asociados
     * @param sb
     * @param campo
     */
    public void verificarLabelsAsociados(SbCampo sb, Object campo)
    {
		Iterator j = iteratorLabels();
		while(j.hasNext())
		{
			SbLabel sbl = (SbLabel)j.next();
			if(sbl == null) continue;
			if(sb.getNombre() == null) continue;
			if(sb.getNombre().compareTo(sbl.getNombre()) == 0)
			{
				if(campo == null) continue;
				if(((HashMap)campo).get("VISIBLE").toString().compareTo("S") == 0)
					sbl.setVisible(true);
				else
					if(sbl != null)
				sbl.setVisible(false);
			}
		}

    }

}
