/*
 * Shows one sector row of a transferencia as a required combo box listing NOMBRE_SECTOR from
 * FD_SECTORES for the current institución, and maps it to and from RegistroSectoresDB. The
 * constructor sets the combo up, loads it, adds the focus listener and places it on the panel, in
 * that order. setRegistro keeps the row's ID and its transferencia and producto ids so that
 * getRegistro can return them unchanged unless a setter replaced them.
 */
package renvovo.detalletransferencia.sectores;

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

public class RegistroVisualSectores extends SbRegistroVisual
{
	private Integer transferenciaId=null;
	private SbComboBox sector=null;
	private Integer entidadId=null;
	private Integer sectorId=null;
	private Integer Producto_transferencia_id=null;

	public RegistroVisualSectores()
	{
		sector=new SbComboBox();
		sector.setPreferredSize(new Dimension(400,20));
		sector.setMensaje("Sectores");
		sector.setRequerido(true);
		this.setAltura(20);
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales()
	{
		// Filters by institución, with the single value in val paired with the INSTITUCION_ID
		// column in pos.
		Object[] val=new Object[]{Formulario2004.getInstitucionId()};
		Object[] pos=new Object[]{"INSTITUCION_ID"};
		sector.cargarComboArchivo("FD_SECTORES",val,pos,"NOMBRE_SECTOR");
		sector.setSelectedIndex(-1);
	}

	protected void addListeners()
	{
		sector.addFocusListener(this);
	}

	protected void addValidaciones()
	{
	}

	protected void dibujar()
	{
		this.add(sector);
	}

	public boolean validar()
	{
		// Checks are skipped only for a new row that was never modified.
		if(isModificado() || !isNuevo()) //si fue modificado o no es nuevo
		{
			SbCampo val=null;
			Iterator e=iteratorCampos();
			while(e.hasNext())
			{
				val=(SbCampo)e.next();
				//codigo de validacion
				if(val.isRequerido() && val.getValor().equals(""))
				{
					JOptionPane.showMessageDialog(null,"El campo "+val.getMensaje()+" es requerido.\n","Alerta",JOptionPane.ERROR_MESSAGE);
					// Switches the parent tab pane to the field's block. If that block is not a
					// tab there, the IllegalArgumentException is swallowed and focus still moves
					// to the field.
					try
					{
						((JTabbedPane)this.getBloque().getParent()).setSelectedComponent(((SbRegistroVisual)((JComponent)val).getParent()).getBloque());
					}
					catch (IllegalArgumentException e1)
					{
					}
					((JComponent)val).requestFocus();
					return false;
				}
			}
		}
		return true;
	}

	protected SbRegistroHSQLDB getRegistro()
	{
		RegistroSectoresDB exp=new RegistroSectoresDB();
		// The combo's selected id is parsed into the sector value, and sectorId carries the row's
		// ID from setRegistro.
		exp.sector=Integer.valueOf(sector.getActualID());
		exp.ID=sectorId;
		exp.transferenciaId=transferenciaId;
		exp.producto_transferencia_id=Producto_transferencia_id;
		return exp;
	}

	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		RegistroSectoresDB res=(RegistroSectoresDB)registro;
		this.sector.setIndice(res.sector.toString());
		this.sectorId=res.ID;
		this.transferenciaId=res.transferenciaId;
		this.Producto_transferencia_id=res.producto_transferencia_id;
	}
	
	public void setTransferencia(Integer transferenciaId)
	{this.transferenciaId=transferenciaId;}

	public void setProducto_transferencia_id(Integer producto_transferencia_id)
	{Producto_transferencia_id=producto_transferencia_id;}
}
