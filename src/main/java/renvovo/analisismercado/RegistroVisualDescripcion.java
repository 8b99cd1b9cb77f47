/*
 * Shows one description row with two memo fields: a read-only heading taken from the
 * FD_DESCRIPCIONES catalogue and an editable, required description. setRegistro fills the heading
 * by a lookup keyed on the institution and SUBPROYECTO, and copies the record's description,
 * proyectoId and ID. getRegistro writes back only the description with the kept proyectoId and ID.
 * The heading is never stored, and the row is marked unico.
 */
package renvovo.analisismercado;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import ralvoto.SbForma;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;

public class RegistroVisualDescripcion extends SbRegistroVisual
{
	private SbCampoMemo titulo;
	private SbCampoMemo descripcion;
	private Integer proyectoId;
	private Integer id;
	private SbForma padre;

    public SbForma getPadre() {
        return padre;
    }

    public void setPadre(SbForma padre) {
        this.padre = padre;
    }
	/**
	 * titulo is disabled and not required, so validar never flags it; descripcion is the only
	 * required field and gets no length cap here.
	 */
	public RegistroVisualDescripcion()
	{
        super();
        unico=true;
        titulo = new SbCampoMemo();
        titulo.setPreferredSize(new Dimension(500,60));
	titulo.setMensaje("Descripción");
        titulo.setRequerido(false);
        titulo.setEnable(false);
        titulo.setLongitudMaxima(4000);
        titulo.setCaretPosition(0);

        descripcion = new SbCampoMemo();
        descripcion.setMensaje("Descripcion");
        descripcion.setPreferredSize(new Dimension(500,60));
	    descripcion.setRequerido(true);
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
            titulo.addFocusListener(this);
            descripcion.addFocusListener(this);
	}
	protected void addValidaciones()
	{
	}
	protected void dibujar()
	{
            // Stacks titulo in row 0 and descripcion in row 1, both in column 1 spanning five
            // cells, left-aligned with 3-pixel top and bottom insets. Reusing one constraints
            // object is fine because GridBagLayout keeps its own copy on each add.
            setLayout(new GridBagLayout());
            GridBagConstraints constraints;
            constraints = new GridBagConstraints();
            constraints.insets= new Insets(3,0,3,0);
            constraints.gridx=1;
            constraints.gridy=0;
            constraints.gridwidth=5;
            constraints.anchor=GridBagConstraints.LINE_START;
            add(titulo,constraints);
            constraints.gridx=1;
            constraints.gridy=1;
            constraints.gridwidth=5;
            constraints.anchor=GridBagConstraints.LINE_START;
            add(descripcion,constraints);
	}

    public void limpiar()
	{
        super.limpiar();
    }

    /**
     * Same rule as the other rows: an error dialog and focus on the first empty required field,
     * which here can only be descripcion.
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

		// Only descripcion is copied; the titulo text is display-only.
		RegistroDescripcionDB productoReg = new RegistroDescripcionDB();

		productoReg.descripcion = descripcion.getValor();
		productoReg.proyectoId = proyectoId;
		productoReg.ID = id;

		return productoReg;
	}


	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		RegistroDescripcionDB productoReg = (RegistroDescripcionDB)registro;
                // The SUBPROYECTO value carries its own single quotes as part of the string.
                Object [] valores = {Formulario2004.getInstitucionId(),"'A'"};
                Object [] campos = {"INSTITUCION_ID","SUBPROYECTO"};
                String Descripcion = "No definida";
                // An empty lookup result leaves the heading as "No definida"; otherwise the same
                // lookup is run a second time to fetch the text.
                if(MetodosStaticos.nombreRegistroBD(valores, campos, "DESCRIPCION", "FD_DESCRIPCIONES").compareTo("")!=0){
                    Descripcion = MetodosStaticos.nombreRegistroBD(valores, campos, "DESCRIPCION", "FD_DESCRIPCIONES");
                }
                titulo.setValor(Descripcion);
                // Resets the caret so the start of a long heading is visible.
                titulo.setCaretPosition(0);
		descripcion.setValor(productoReg.descripcion);
		proyectoId = productoReg.proyectoId;
        id = productoReg.ID;

	}

    public void setMercado(Integer entidadId)
    {
           proyectoId = entidadId;
    }

    /**
     * Returns the read-only heading field, the same object as getTitulo.
     */
    public SbCampo getComodin ()
    {
        return titulo;
    }
    
    public SbCampoMemo getTitulo(){
        return titulo;
    }
}
