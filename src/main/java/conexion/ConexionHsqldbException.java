/*
 * Carries database failures from ConexionHsqldb as an SQLException subtype. The code-based
 * constructor shows a Swing error dialog picked by the error constant and prints the cause's stack
 * trace, so creating the exception already informs the user.
 */
package conexion;

import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
*
* Clase ConexionHsqldbException - Usada para la excepción cuando existe un problema 
* con la conexion a la BD.
*
*/

public class ConexionHsqldbException extends SQLException {
	public static final int ERRORCONSULTA=1;
	public static final int ERRORRECORRIDO=2;
	public static final int ERRORSENTENCIA=3;
	
	public ConexionHsqldbException(){
		super();
	}
	
	public ConexionHsqldbException(String error){
		super(error);
	}
	
	/**
	 * An unknown error code matches no case, so nothing is shown or printed.
	 */
	public ConexionHsqldbException(int error, SQLException e){
		switch (error){
			case ERRORCONSULTA:
				JOptionPane.showMessageDialog(null,"Error consultando datos.\n", "Alerta",
						JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				break;
			case ERRORRECORRIDO:
				JOptionPane.showMessageDialog(null,"Error recorriendo los registros.\n", "Alerta",
						JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				break;
			case ERRORSENTENCIA:
				JOptionPane.showMessageDialog(null,"Error creando sentencia de la base de datos.\n", "Alerta",
						JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();		
				break;					
		}
	}

}
