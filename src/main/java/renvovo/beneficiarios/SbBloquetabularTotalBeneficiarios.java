/*
 * Tabular block that adds a totals panel beneath its rows and keeps it current. consultar seeds
 * recordsKeys with one "0" per visual row, overwrites them in order with the queried IDs, appends
 * any extra IDs, then calls the inherited cargar and recomputes the totals. cargarTotales reloads
 * each stored record and sums its people and company counts, and insertar recomputes them as well.
 * validar rejects two rows sharing city, type and gender before handing over to the superclass
 * check.
 */
package renvovo.beneficiarios;

import conexion.ConexionHsqldbFD;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

	public class SbBloquetabularTotalBeneficiarios extends SbBloqueTabular {
		
		private panelTotalesBeneficiario totalben=null;
		
		public SbBloquetabularTotalBeneficiarios(String name,SbRegistroHSQLDB reg) {
			super(name,reg);
			this.sbInit();
		}
		private void sbInit(){
			this.totalben=new panelTotalesBeneficiario();
			this.add(totalben, BorderLayout.SOUTH);
			
		}
		public void setTotales(int totalBeneficiarios){
			this.totalben.setTotal(totalBeneficiarios);
		}
		public void setTotalesEmp(int totalBeneficiarios){
			this.totalben.setTotalEmp(totalBeneficiarios);
		}
		public SbBloquetabularTotalBeneficiarios(String name,SbRegistroHSQLDB reg,JPanel titulos) {
			super(name,reg,titulos);
			this.sbInit();
		}
		

		public void consultar(Object []campos, Object []valores) {

			registrosModificados.clear();
			recordsKeys.clear();
			
			// CARGAR LOS REGISTROS CON 0 ID //
			boolean insertar = true;
			// With six visual rows and two stored records the keys become the two IDs followed by
			// four "0" placeholders.
			Iterator j = registrosVisuales.iterator();		
			while (j.hasNext() )
			{
				recordsKeys.add("0");
				j.next();
			}	
			int i = 0;
			try {
				// On SQLException the keys set so far and the remaining placeholders stay, and
				// cargar still runs.
				ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(this.getName(),valores,campos);
				while (resultado.next())
				{
					if(i<recordsKeys.size()){
						recordsKeys.set( i, resultado.getObject("ID").toString());
					}else{
						recordsKeys.add(resultado.getObject("ID").toString());
					}
					i++;
				}
				resultado.close();
				resultado = null;
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			super.cargar(); 
			this.cargarTotales();
		}
		
		/**
		 * Keys of "0" are skipped, and every other key is reloaded by ID; an empty count adds
		 * nothing, so people counts "10" and "5" give 15. An exception on one record is printed
		 * and the loop moves on.
		 */
		public void cargarTotales(){
			int f=0;
			int g=0;
			String key=null;
			for(int i=0; i<recordsKeys.size();i++){
				key=getKeyAt(i);
				if(key.compareTo("0")!=0){
					try {
						Object []valores={key};
						Object []campos= {"ID"};
						RegistroBeneficiarioDB rpg=(RegistroBeneficiarioDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(this.getName(),valores, campos,new RegistroBeneficiarioDB());
						if(rpg.personas.compareTo("")!=0){
							f=f+Integer.valueOf(rpg.personas).intValue();
						}
						if(rpg.empresas.compareTo("")!=0){
							g=g+Integer.valueOf(rpg.empresas).intValue();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}	
			}
			this.setTotales(f);
			this.setTotalesEmp(g);
		}
		public void insertar(){
			super.insertar();
			this.cargarTotales();	
		}
		/**
		 * Negative keys are unsaved rows taken from registrosModificados, positive keys are
		 * reloaded from the database, and zero marks an empty row with nothing to compare.
		 */
		public boolean validar() {
			String temp=null;
			String addtemp=null;
			RegistroBeneficiarioDB aux=null;
			String key=null;
			ArrayList entidades = new ArrayList();
			Iterator j =null;
			String com=null;
			Iterator i = recordsKeys.iterator();
			while(i.hasNext()){
				key=i.next().toString();
				if(Integer.valueOf(key).intValue()<0){
					aux=(RegistroBeneficiarioDB)registrosModificados.get(key);
				}else if(Integer.valueOf(key).intValue()>0){
					Object []valores={key};
					Object []campos= {"ID"};
					aux=(RegistroBeneficiarioDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(this.getName(),valores, campos, new RegistroBeneficiarioDB());
				}else{
					aux=null;
				}
				j= entidades.iterator();
				while(j.hasNext()){
					com=j.next().toString();
					if(aux!=null){
					    // Rows are compared as city-type-gender strings, so two rows both giving
					    // "7-3-FEMENINO" stop validation.
					    temp=new StringBuffer(aux.ciudadRegion.toString()).append("-").append(aux.beneficiario.toString()).append("-").append(aux.genero).toString();	
					}else{
						temp="";
					}
					if(aux!=null){
						if(com.compareTo(temp)==0) { 
							JOptionPane.showMessageDialog(null, "Ya existe un registro con Ciudad/Región, Beneficiario y Genero iguales, \n no se pueden repetir en un mismo Proyecto.\n","Alerta",JOptionPane.ERROR_MESSAGE);
							return false;
						}						
					}	
				}
				// A row's string is added only after the comparison, so a row is never matched
				// against itself.
				if(aux!=null){
					if(aux!=null){
					   addtemp=new StringBuffer(aux.ciudadRegion.toString()).append("-").append(aux.beneficiario.toString()).append("-").append(aux.genero).toString();	
					   entidades.add(addtemp);
					}else{
						addtemp="";
					}
				}	
			}	
			// The inherited checks run only when no duplicate was found.
			return super.validar();
		}
		
	}
