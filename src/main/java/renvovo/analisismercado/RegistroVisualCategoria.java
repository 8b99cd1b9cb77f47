/*
 * Edits one category row as a single required text field of up to 50 characters within the
 * SbRegistroVisual row framework. setRegistro copies a RegistroCategoriaDB into the field and
 * keeps its proyectoId and ID. getRegistro builds a new RegistroCategoriaDB from the current text
 * plus those kept values, and validar checks required fields before that.
 */
package renvovo.analisismercado;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbTextField;

public class RegistroVisualCategoria extends SbRegistroVisual
{
	private SbTextField categoria = new SbTextField();
	private Integer proyectoId;
	private Integer id;

		//Constructor de la clase
	public RegistroVisualCategoria()
	{
            super();
            categoria.setPreferredSize(new Dimension(300,20));
            categoria.setRequerido(true);
            categoria.setMensaje("Categoría o clasificación");
            categoria.setLongitudMaxima(50);
            setAltura(20);
            cargarDatosIniciales();
            addListeners();
            addValidaciones();
            dibujar();
	}


	protected void cargarDatosIniciales()
	{
	}
	protected void addListeners()
	{
            categoria.addFocusListener(this);
	}
	protected void addValidaciones()
	{
	}
	protected void dibujar()
	{
            add(categoria);
	}

    /**
     * Delegates only to the superclass, so proyectoId and id keep their values after a clear.
     */
    public void limpiar()
	{
        super.limpiar();
    }

    /**
     * Skips a new, unmodified row; otherwise stops at the first required field holding the empty
     * string, shows an error dialog, tries to select the tab holding that field and focuses it.
     */
    public boolean validar()
	{
       // Un registro nuevo sin modificar no se valida
       if(isModificado() || !isNuevo()){
       Iterator e=iteratorCampos();
			SbCampo val;
			while(e.hasNext())
     		{
        		val=(SbCampo)e.next();
        		if(val.isRequerido() && val.getValor().equals(""))
    			{
					JOptionPane.showMessageDialog(null,"El campo "
					+val.getMensaje()+
					" es requerido.\n",
					"Alerta",
					JOptionPane.ERROR_MESSAGE);
					try
				{
						((JTabbedPane)getBloque().getParent()).setSelectedComponent(((SbRegistroVisual)((JComponent)val).getParent()).getBloque());
						}
					catch (IllegalArgumentException e1){}
					((JComponent)val).requestFocus();
    				return false;
        		}
     		}
            return true;
        }
        return true;
    }

	protected SbRegistroHSQLDB getRegistro()
	{
				RegistroCategoriaDB paises=new RegistroCategoriaDB();
				paises.categoria=categoria.getValor();
				paises.proyectoId=proyectoId;
				paises.ID = id;
				return paises;
	}
	protected void setRegistro(SbRegistroHSQLDB registro)
	{
                RegistroCategoriaDB paises=(RegistroCategoriaDB)registro;
                categoria.setValor(paises.categoria.toString());
                proyectoId=paises.proyectoId;
				id = paises.ID;
	}
	public void setCategoria(Integer entidadID)
	{
	      proyectoId = entidadID;
	}
}
