/*
 * Rejects a transferencia whose sector rows repeat a value, then defers to the inherited block
 * validation. The error dialog appears at the first repeated sector.
 */
package renvovo.detalletransferencia.sectores;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueSectoresTransf extends SbBloqueTabular
{
	public BloqueSectoresTransf(String name,SbRegistroHSQLDB reg)
	{
		super(name,reg);
	}

	public BloqueSectoresTransf(String name,SbRegistroHSQLDB reg,JPanel titulos)
	{
		super(name,reg,titulos);
	}

	public boolean validar()
	{
		RegistroSectoresDB aux=null;
		String key=null;
		ArrayList nvo=new ArrayList();
		Object[] valores=null;
		Object[] campos=null;
		Iterator j=null,i=null;
		String com=null;

		// A negative key means the row lives only in registrosModificados, a positive one is read
		// by ID from the table named getName(), and 0 yields no record.
		for(i=recordsKeys.iterator();i.hasNext();)
		{
			key=i.next().toString();

			//extrae los datos de los modificados o de la tabla
			if(Integer.valueOf(key).intValue()<0)
				aux=(RegistroSectoresDB)registrosModificados.get(key);
			else if(Integer.valueOf(key).intValue()>0)
			{
				valores=new Object[]{key};
				campos=new Object[]{"ID"};
				aux=(RegistroSectoresDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),valores,campos,new RegistroSectoresDB());
			}
			else
			{
				aux=null;
			}


			// Earlier sectors are compared as strings before aux joins the list, so sectors 3, 9,
			// 3 fail on the third row.
			for(j=nvo.iterator();j.hasNext();)
			{
				com=j.next().toString();
				if(aux!=null)
				{
					if(com.compareTo(aux.sector.toString())==0)
					{
						//Muestra mensaje, no permite volver modificar

						JOptionPane.showMessageDialog(null,"Un Sector no puede estar asociado dos veces a una misma Transferencia.\n","Alerta",JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}

			if(aux!=null)
				nvo.add(aux.sector);
			aux=null;
		}


		return super.validar();
	}
}
