package renvovo;

import db.ArchivoRegistros;
import db.RecordsFileException;
import db.RegistroBD;

import java.io.IOException;
import java.util.Iterator;

/**
 * Clase que imprime los registros de FD_MENUS como sentencias insert
 *
 */
public class Verificar
{
	private String 				separador = System.getProperty("file.separator");
	RegistroBD					v;
	ArchivoRegistros			objetoleido;
	
	public Verificar( ) 
	{
		try 
		{
			this.objetoleido = new ArchivoRegistros("FD_MENUS");
			
			Iterator		iteKeys		= objetoleido.iteratorKeys();
			String 			llave		= null;
            while( iteKeys.hasNext() )
            {
            	llave	= iteKeys.next().toString();
            	RegistroBD v = (RegistroBD)objetoleido.leer(llave);
            	System.out.print("insert into FD_CONVOCATORIAS_MENUS values (");
				for(int i=0; i<v.campos.size(); i++)
				{
					if( v.campos.get( i ) != null )
					{
						System.out.print(	v.campos.get( i ).toString() + "\t\t" );
					}// fin if...
					else
					{
						System.out.print( "null" );
					}
					
					if( i+1 < v.campos.size() )
					{
						System.out.print( "," );						
					}// fin if...
					else
					{
						System.out.print( ")" );
					}// fin else...
				}// fin for...
				System.out.println( "" );
            }// fin while( iteKeys.hasNext() )

			objetoleido.close();
		}// fin try
		catch(RecordsFileException e)
		{
			System.out.println("Imposible leer el archivo.");
			System.out.println(e);
		}// fin catch
		catch(IOException e)
		{
			System.out.println("Imposible leer desde el archivo.");
			System.out.println(e);
		}// fin catch
	}// fin Verificar()
	
	public static void main(String args[]) 
	{
		new Verificar();
	}// fin main()
}
