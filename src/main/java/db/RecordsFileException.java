package db;

public class RecordsFileException extends Exception{

	/**
	 * Excepción generada en el trabajo sobre un registro de la base de datos.
	 */

	public RecordsFileException(String msg){
		super(msg);
	}

}
