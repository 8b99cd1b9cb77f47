/*
 * Shows one link row: a read-only source name, a web site and a check box. setRegistro treats the
 * record's nombre as a numeric source id and looks up the display name and default site in
 * FD_VALORES for the institution. The site becomes editable, and is saved, only when the name
 * reads OTROS in any letter case. getRegistro writes back the source id, the check box as S or N,
 * and the kept proyectoId and ID.
 */
package renvovo.analisismercado;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCheckBox;
import widgets.SbTextField;

public class RegistroVisualEnlaces extends SbRegistroVisual implements ItemListener
{
	private SbTextField nombre = new SbTextField();
	private SbTextField sitioweb;
	private SbCheckBox aceptar;
	private Integer proyectoId;
	private Integer id;
	private Integer fuenteId;

		//Constructor de clase
	public RegistroVisualEnlaces()
	{
            // Both text fields are read-only and not required; editability of sitioweb is decided
            // later in focusGained.
            super();
            nombre.setPreferredSize(new Dimension(300,20));
            nombre.setRequerido(false);
            nombre.setMensaje("Nombre");
            nombre.setEditable(false);
            nombre.setLongitudMaxima(200);
            sitioweb = new SbTextField();
	        sitioweb.setPreferredSize(new Dimension(300,20));
		    sitioweb.setRequerido(false);
            sitioweb.setEditable(false);
	        sitioweb.setMensaje("Sitio Web");
	        sitioweb.setLongitudMaxima(200);
	        aceptar = new SbCheckBox("");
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
            nombre.addFocusListener(this);
            sitioweb.addFocusListener(this);
            aceptar.addFocusListener(this);
	        aceptar.addItemListener(this);
	}
	protected void addValidaciones()
	{
	}
	protected void dibujar()
	{
            add(nombre);
            add(sitioweb);
			add(aceptar);
	}

    public void limpiar()
	{
        super.limpiar();
    }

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

	/**
	 * fuenteId must already be set by setRegistro, since exp.nombre stores it as text rather than
	 * the displayed name. For example, a name of "otros" upper-cases to "OTROS", so the typed site
	 * is copied; any other name leaves exp.sitioweb unset here.
	 */
	protected SbRegistroHSQLDB getRegistro()
	{
				RegistroEnlacesDB exp=new RegistroEnlacesDB();
				exp.nombre=fuenteId.toString();
				exp.proyectoId=proyectoId;
				exp.ID = id;
				if(nombre.getValor().toUpperCase().compareTo("OTROS")==0)
				    exp.sitioweb = sitioweb.getValor();
				// A checked box is saved as "S", an unchecked one as "N", and a trace line is
				// printed either way.
				if (aceptar.isSelected()==true){
				    System.out.println("Entro si");
			        exp.aceptar = "S";
				}
                else{
                    System.out.println("Entro no");
                    exp.aceptar = "N";
                }
				return exp;
	}
	protected void setRegistro(SbRegistroHSQLDB registro)
	{
                RegistroEnlacesDB res=(RegistroEnlacesDB)registro;
                // res.nombre must hold a decimal integer, because new Integer throws
                // NumberFormatException otherwise.
                fuenteId = new Integer(res.nombre.toString());
                Object [] campos1 = {"institucion_id","VALOR_DEFINICION_ID"};

                Object [] valores1 = {Formulario2004.getInstitucionId(),fuenteId};
                String NombreFuente=MetodosStaticos.nombreRegistroBD(campos1, valores1, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES");
                String SitioWeb=MetodosStaticos.nombreRegistroBD(campos1, valores1, "LIMITE", "FD_VALORES");
                nombre.setValor(NombreFuente);
                // For OTROS the site the user typed and stored in the record is shown; for any
                // other source, the catalogue's LIMITE value is shown.
                if(nombre.getValor().toUpperCase().compareTo("OTROS")==0)
				    sitioweb.setValor(res.sitioweb);
                else
                    sitioweb.setValor(SitioWeb);
                proyectoId=res.proyectoId;
				id = res.ID;
				// Only an exact "S" checks the box; "N", any other text or null leaves it
				// unchecked.
				if (res.aceptar!=null){
				    if (res.aceptar.compareTo("S")==0)
				        aceptar.setValor("true");
				    else
				        aceptar.setValor("false");
				}
                else
                	aceptar.setValor("false");

	}
    public void setEnlace(Integer proeyctoId)
    {
           proyectoId = proeyctoId;
    }
    /**
     * The only item listener registered is on aceptar, so the cast succeeds. Toggling it marks
     * nombre modified and focuses nombre, which in turn fires focusGained below.
     */
    public void itemStateChanged (ItemEvent e)
    {
        SbCampo origen;

        origen = (SbCampo)e.getSource();
        if (origen == aceptar ){
            nombre.setModificado(true);
            nombre.requestFocus();
        }
    }
    /**
     * Runs for focus on any of the three fields and recomputes whether sitioweb may be edited
     * before the superclass handles the event.
     */
    public void focusGained(FocusEvent event)
	{
	   if(nombre.getValor().toUpperCase().compareTo("OTROS")==0)
           sitioweb.setEditable(true);
	   else
	   	   sitioweb.setEditable(false);
       super.focusGained(event);
    }
}
