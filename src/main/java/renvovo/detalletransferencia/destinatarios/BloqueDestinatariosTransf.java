/*
 * Rejects a transferencia whose destinatario rows repeat a value, then hands over to the inherited
 * block validation. validar gathers each row's destinatario in key order and stops with an error
 * dialog at the first repeat.
 */
package renvovo.detalletransferencia.destinatarios;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueDestinatariosTransf extends SbBloqueTabular
{
	public BloqueDestinatariosTransf(String name,SbRegistroHSQLDB reg)
	{
		super(name,reg);
	}

	public BloqueDestinatariosTransf(String name,SbRegistroHSQLDB reg,JPanel titulos)
	{
		super(name,reg,titulos);
	}

	public boolean validar()
	{
		RegistroDestinatarioDB aux=null;
		String key=null;
		ArrayList nvo=new ArrayList();
		Object[] valores=null;
		Object[] campos=null;
		Iterator j=null,i=null;
		String com=null;

		// Negative keys are rows held in registrosModificados, positive keys are stored rows read
		// by ID from the table named getName(), and key 0 gives no record and is skipped.
		for(i=recordsKeys.iterator();i.hasNext();)
		{
			key=i.next().toString();

			//extrae los datos de los modificados o de la tabla
			if(Integer.valueOf(key).intValue()<0)
				aux=(RegistroDestinatarioDB)registrosModificados.get(key);
			else if(Integer.valueOf(key).intValue()>0)
			{
				valores=new Object[]{key};
				campos=new Object[]{"ID"};
				aux=(RegistroDestinatarioDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),valores,campos,new RegistroDestinatarioDB());
			}
			else
			{
				aux=null;
			}


			// Seen values are compared as strings before aux is added to nvo, so a row never
			// matches itself; for example, destinatarios 5, 8, 5 fail on the third row.
			for(j=nvo.iterator();j.hasNext();)
			{
				com=j.next().toString();
				if(aux!=null)
				{
					if(com.compareTo(aux.destinatario.toString())==0)
					{
						//Muestra mensaje, no permite volver modificar
						JOptionPane.showMessageDialog(null,"Un registro de Destinatarios no puede estar asociado dos veces a una misma Transferencia.\n","Alerta",JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}

			if(aux!=null)
				nvo.add(aux.destinatario);
			aux=null;
		}


		return super.validar();
	}
}
