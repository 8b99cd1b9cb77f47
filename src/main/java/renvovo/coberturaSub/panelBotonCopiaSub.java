/*
 * Gives the button that fills the current subproject's coverage: one row in PRY_COBERTURAS for
 * each distinct non-empty CIUDADREGION in PRY_BENEFICIARIOS for the current project that isn't
 * already stored for this project and subproject. After inserting, it asks the parent
 * SbBloqueTabular to query by the same project and subproject ids, which both steps read from
 * Inicial. All database work goes through ConexionHsqldbFD.conexion_2.
 */
package renvovo.coberturaSub;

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

public class panelBotonCopiaSub extends JPanel implements ActionListener {
    private JButton copiarCobertura = null;
    
    /**
     * Parent table block; its consultar call reloads the rows shown after the insert step.
     */
    private SbBloqueTabular coberturas = null;
        
    public panelBotonCopiaSub(SbBloqueTabular padre){
        coberturas = padre;
        
        this.setPreferredSize(new Dimension(700,30));
        // With no layout manager, each child is placed by its setBounds call.
        this.setLayout(null);
        
        copiarCobertura = new JButton("Traer Regiones");
        copiarCobertura.addActionListener(this);
        copiarCobertura.setBounds(300, 1, 150, 25);
        
    	// The layout is null, so the BorderLayout.CENTER constraint has no effect and the button
    	// stays at its set bounds.
    	this.add(copiarCobertura, BorderLayout.CENTER);
    }
    
    public void actionPerformed(ActionEvent event) {
    	// Inserts run first so that the following query already returns the new coverage rows.
    	precargarResultados(); 
  
        Object[] vals = {Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
        Object[] noms = {"proyectoId", "subProyectoId"};
        coberturas.consultar(noms,vals);
    }
    
    private void precargarResultados()
    {
        ResultSet resultado = null;
        try {
            // DISTINCT makes each region appear once, even when many beneficiaries share it.
            resultado = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(new StringBuffer("SELECT  DISTINCT (CIUDADREGION) FROM PRY_BENEFICIARIOS WHERE PROYECTOID = ").append(Inicial.getProyectoId()).toString());
            while(resultado.next()){
                if(resultado.getObject("CIUDADREGION")!=null){

                    boolean existe =false;
                    String CodCiudad = null;
                    CodCiudad = resultado.getObject("CIUDADREGION").toString();

                    if(CodCiudad!=null){
                        // Only the region code is wrapped in single quotes; the project and
                        // subproject ids are passed as they are.
                        Object[] val = {new StringBuffer("'").append(CodCiudad).append("'").toString(), 
                                	    Inicial.getProyectoId(), 
                                	    Inicial.subProyecto.getActualID()};
                        Object[] camp = {"CIUDADREGION", "proyectoId", "SUBPROYECTOID"};
                        existe = ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_COBERTURAS",val,camp);
                    }

                    // A region already covered for this project and subproject is skipped, so
                    // repeated clicks add no duplicate rows.
                    if((!existe)&&(CodCiudad!=null)){
                        // An empty code gets no row, so blank regions never reach the coverage
                        // table.
                        if(CodCiudad.compareTo("")!=0){
                            String nextKey = null; 
                            // Each new row takes its ID from the SEQ_PRY_COBERTURAS sequence.
                            nextKey = ConexionHsqldbFD.conexion_2.nextKey("SEQ_PRY_COBERTURAS");
                            
                            PreparedStatement insertQuery = null; 
                            insertQuery = ConexionHsqldbFD.conexion_2.getConexionHSQLDB().prepareStatement("INSERT INTO PRY_COBERTURAS(ID,CIUDADREGION,PROYECTOID,SUBPROYECTOID) VALUES(?,?,?,?)");
                            insertQuery.setObject(1,nextKey);
                            insertQuery.setObject(2,CodCiudad);
                            insertQuery.setObject(3, Inicial.getProyectoId());
                            insertQuery.setObject(4, Inicial.subProyecto.getActualID());
                            insertQuery.executeUpdate();
                        }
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
