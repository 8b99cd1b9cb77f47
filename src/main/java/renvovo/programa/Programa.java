/*
 * Builds the programs form. On construction it links a RegistroVisualPrograma to itself and checks
 * the record's entity list. If that list has items, it creates a BloqueProgramas over
 * PRY_PROGRAMAS, sets the help file, title and size, loads the rows for the current institution
 * and shows the form; if not, it only warns that an entity must be inserted first. Closing the
 * form refreshes Inicial before the inherited close. Two helpers query the database: one lists
 * menu names for a call, the other resizes the form by the count of visible fields.
 */
package renvovo.programa;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class Programa extends SbForma{
	public Inicial inicial = null;
	
	private RegistroVisualPrograma reg = new RegistroVisualPrograma();
	
	/**
	 * Constructor que recibe por parametro el nombre de la forma y la referencia del Inicial
	 * @param nombre
	 * @param inicial
	 */
	public Programa(String nombre, SbForma inicial){
		super(nombre);
		this.inicial = (Inicial) inicial;
		// Exceptions from initialization are printed and swallowed, so the form object is still
		// constructed if setup fails.
		try {
			sbInit(nombre);
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	
	private void sbInit(String nombre){
        reg.setPadre(this);		
        // Solo se muestra la forma si existen entidades registradas
		if (reg.getEntidad().getItemCount() > 0) {
			BloqueProgramas proyecto = new BloqueProgramas("PRY_PROGRAMAS", new RegistroProgramaDB());
			proyecto.setRegistroVisual(reg);
			int ancho = 0;
			addBloque(proyecto);
			addDefaultActions();
			
			this.setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP +"programas_madr_"+ System.getProperty("file.separator")+"generalidades_programa.htm");
			setMensajeEstado("Generalidades Programa");
			
			setTitle("Generalidades Programa");
			setSize(new Dimension(750,380));
			Object[] vals={Formulario2004.getInstitucionId()};
			Object[] noms={"institucionID"};
			
			proyecto.consultar(noms,vals);
			mostrar();
		} else {
			JOptionPane.showMessageDialog(null,"Primero debe insertar una Entidad." , "Alerta", JOptionPane.ERROR_MESSAGE);	
		}
	}
	
	/**
	 * Actualiza el inicial al cerrar la forma
	 * 
	 */
	public void salir(){
		Inicial.actualizar();
		super.salir();
	}
	
	public void actionPerformed(ActionEvent arg0) {
	}
	
	/**
	 * Devuelve una arraylist con los menus de la convocatoria seleccionada
	 * @param convocatoria
	 * @return lista con los menus encontrados
	 */
	public ArrayList cargarMenues(String convocatoria) {
		ArrayList res=new ArrayList();
		Object[] valores={convocatoria};
		Object[] campos={"CONVOCATORIA_ID"};
		try {
			ResultSet menus=ConexionHsqldb.conexion.getResultadoConsulta("FD_MENUS",valores,campos);
			String tmp="";
			while(menus.next()){
				// Column 4 of each FD_MENUS row is taken as the menu entry; on a query or SQL
				// error, the list gathered so far is returned.
				tmp=menus.getString(4);
				res.add(tmp);
			}
			return res;
		} catch (ConexionHsqldbException e1) {
			e1.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();			
		}
		return res;
	}
	
	public void anchoforma(String convocatoria){
		int altoFroma=0;
		int quitaralto=0;
		Object[] valores={convocatoria,"'020'", "'N'"};
		Object[] campos={"CONVOCATORIA_ID","PANTALLA", "VISIBLE"};
		
		String numero=MetodosStaticos.numeroRegistrosCong("FD_CAMPOS", "count(*) numero", 
				"numero", campos, valores); 
		
		System.out.println("numero : "+numero);
		altoFroma=(new Integer(numero)).intValue();
		
		// Each counted field removes 20 pixels from a base height of 610; for example, 5 visible
		// fields give a 650x510 form.
		quitaralto = altoFroma*20;				
		System.out.println("entro tamaño :"+(610-quitaralto));
		setSize(new Dimension(650,610-quitaralto));
	}
	
}
