/*
 * Shows one destinatario row as a required combo box filled from FD_VALORES entries of type
 * DESTINOTRA for the current institución, and converts between that combo and a
 * RegistroDestinatarioDB. The constructor sets up the combo first, then loads it, attaches the
 * focus listener and adds it to the panel. setRegistro keeps the stored ID, transferencia and
 * producto ids in fields, and getRegistro writes them back unchanged unless a setter replaced
 * them.
 */
package renvovo.detalletransferencia.destinatarios;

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

public class RegistroVisualDestinatario extends SbRegistroVisual
{
	private Integer transferenciaId=null;
	private SbComboBox destinatarios=null;
	private Integer entidadId=null;
	private Integer coberturaId=null;
	private Integer Producto_transferencia_id=null;

	public RegistroVisualDestinatario()
	{
		destinatarios=new SbComboBox();
		destinatarios.setPreferredSize(new Dimension(300,20));
		destinatarios.setMensaje("Destinatarios");
		destinatarios.setRequerido(true);
		this.setAltura(20);
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	protected void cargarDatosIniciales()
	{
		// The type value carries its own single quotes, and each entry in valdef pairs by position
		// with the column name at the same place in subind.
		Object[] valdef=new Object[]{"'DESTINOTRA'",Formulario2004.getInstitucionId()};
		Object[] subind=new Object[]{"TIPO_DEFINICION","INSTITUCION_ID"};
		destinatarios.cargarComboArchivo("FD_VALORES",valdef,subind,"DESCRIPCION_VALOR_DEFINICION");
		// Index -1 leaves nothing selected, so a new row starts empty.
		destinatarios.setSelectedIndex(-1);
	}

	protected void addListeners()
	{
		destinatarios.addFocusListener(this);
	}

	protected void addValidaciones()
	{
	}

	protected void dibujar()
	{
		this.add(destinatarios);
	}

	public boolean validar()
	{
		// A new row that was never modified passes without any checks.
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
					// Tries to bring the field's block forward in the parent tab pane. The
					// IllegalArgumentException is ignored, so focus is still requested when that
					// block is not one of its tabs.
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
		RegistroDestinatarioDB exp=new RegistroDestinatarioDB();
		// The combo's current id becomes the destinatario, and coberturaId carries the row's ID as
		// set by setRegistro.
		exp.destinatario=Integer.valueOf(destinatarios.getActualID());
		exp.ID=coberturaId;
		exp.transferenciaId=transferenciaId;
		exp.producto_transferencia_id=Producto_transferencia_id;
		return exp;
	}

	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		RegistroDestinatarioDB res=(RegistroDestinatarioDB)registro;
		this.destinatarios.setIndice(res.destinatario.toString());
		this.coberturaId=res.ID;
		this.transferenciaId=res.transferenciaId;
		this.Producto_transferencia_id=res.producto_transferencia_id;
	}
	
	public void setTransferencia(Integer transferenciaId)
	{this.transferenciaId=transferenciaId;}

	public void setProducto_transferencia_id(Integer producto_transferencia_id)
	{Producto_transferencia_id=producto_transferencia_id;}
}
