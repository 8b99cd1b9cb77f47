/*
 * Panel with a "Traer Regiones" button that copies cities and regions from the project's
 * beneficiaries into its coverage. A click inserts into PRY_COBERTURAS each distinct CIUDADREGION
 * found in the project's PRY_BENEFICIARIOS rows that is not already stored for the current project
 * and subproject. It then reloads the block passed to the constructor so the new rows appear.
 */
package renvovo.cobertura;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;

 public class panelBotonCopia extends JPanel implements ActionListener {


	private JButton copiarCobertura = null;
	
	private SbBloqueTabular coberturas = null;
	
	
	public panelBotonCopia(SbBloqueTabular padre){
		
		coberturas = padre;
		
		this.setPreferredSize(new Dimension(700,30));
		
		// With a null layout the BorderLayout.CENTER constraint has no effect, and setBounds
		// places the button.
		setLayout(null);
		
		copiarCobertura = new JButton("Traer Regiones");
		copiarCobertura.addActionListener(this);
		copiarCobertura.setBounds(300,1,150,25);
		add(copiarCobertura,BorderLayout.CENTER);

	}
	
	public void actionPerformed(ActionEvent a) {
		// Inserting first lets the following consultar load the new rows.
		precargarResultados();
		Object[] vals = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] noms = { "proyectoId", "subProyectoId" };			
		coberturas.consultar(noms, vals);
		
	}
	  
	  private void precargarResultados(){	
			ResultSet resultado = null;
			
			try {	
				
		//Seleccionar las ciudades de los beneficiarios del proyecto
				resultado = 
					ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia("SELECT  DISTINCT (CIUDADREGION) " +
							"FROM PRY_BENEFICIARIOS " +
							"WHERE PROYECTOID = " + Inicial.getProyectoId());

				while (resultado.next()){
					
					if(resultado.getObject("CIUDADREGION")!=null){
						boolean existe = false;
						String CodCiudad = null;
						
						CodCiudad = resultado.getObject("CIUDADREGION").toString();
		//IF para validar si la ciudad/region ya esta en la tabla		
						
						if(CodCiudad!=null){
							// The existence check gets the code wrapped in single quotes, while
							// the insert binds it unquoted as a parameter.
							Object[] val={"'"+CodCiudad+"'", Inicial.getProyectoId(),  Inicial.subProyecto.getActualID()};
							Object[] camp={"CIUDADREGION", "proyectoId", "SUBPROYECTOID"};
							existe = ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_COBERTURAS",val,camp);
							}
						
						if(existe==false && CodCiudad!=null && CodCiudad.compareTo("")!=0){	
							
							String nextKey = null;
							
							// Takes IDs from the same sequence that RegistroCoberturaDB uses; the
							// inserted row has no percentage.
							nextKey = ConexionHsqldbFD.conexion_2.nextKey("SEQ_PRY_COBERTURAS");
							
							PreparedStatement insertQuery = null;
							
							insertQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement("INSERT INTO PRY_COBERTURAS(ID,CIUDADREGION,PROYECTOID,SUBPROYECTOID) VALUES(?,?,?,?)");
							insertQuery.setObject(1, nextKey);						
							insertQuery.setObject(2, CodCiudad);
							insertQuery.setObject(3, Inicial.getProyectoId());							
							insertQuery.setObject(4, Inicial.subProyecto.getActualID());
							insertQuery.executeUpdate();							
						}
					}
				}
				resultado.close();
				resultado = null;
			} catch (ConexionHsqldbException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
				
		}
}
