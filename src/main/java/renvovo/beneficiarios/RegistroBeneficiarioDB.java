/*
 * Database record for PRY_BENEFICIARIOS, with ids drawn from SEQ_PRY_BENEFICIARIOS, holding city,
 * beneficiary type, gender, and people and company counts. getBloqueXML writes one BENEFICIARIO
 * element per call. It opens the enclosing BENEFICIARIOS element on the first record and closes it
 * on the last, and it looks up the city and type names through MetodosStaticos.nombreRegistroBD.
 */
package renvovo.beneficiarios;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroBeneficiarioDB extends SbRegistroHSQLDB {
		public Integer ciudadRegion=null;
		public Integer beneficiario=null;
		public String genero=null;
		public String personas=null;
		public String empresas=null;
		public Integer proyectoId=null;
		public Integer subProyectoId;
		public Integer ID=null;
		
		public RegistroBeneficiarioDB() {
			proyectoId=Inicial.getProyectoId();
			// A subproject id of -1 means no subproject, and getBloqueXML keeps its shallower
			// nesting in that case.
			subProyectoId=Integer.valueOf(Inicial.subProyecto.getActualID());
			setNombreSecuencia("SEQ_PRY_BENEFICIARIOS");
			setNombreTabla("PRY_BENEFICIARIOS");

		}
		public String getId() {
			return ID.toString();
		}

		public void setId(String id) {
			this.ID=Integer.valueOf(id);	
		}

		public String getDescripcion() {
			return this.genero;
		}
		
		/**
		 * ini is this record's position and fin the last position. The method returns the incoming
		 * error flag, or true when a write fails or a null field is reached.
		 */
		public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error){
			try {
				int nivelpadre =0;
				// With no subproject, BENEFICIARIO sits at level 4 and its fields at 5; with a
				// subproject, at 6 and 7.
				if(subProyectoId.intValue()!=-1){
					nivelpadre=2;
				}
				if(ini==1){
					aux.write(MetodosStaticos.printElementoPadreOpen(3+nivelpadre,"BENEFICIARIOS"));	
				}
				aux.write(MetodosStaticos.printElementoPadreOpen(4+nivelpadre,"BENEFICIARIO"));
					// A city of -1 means none was chosen, so both CIUDAD_ID and CIUDAD are left
					// out; a null city raises the caught NullPointerException instead.
					if(ciudadRegion.toString().compareTo("-1")!=0){
						aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"CIUDAD_ID",ciudadRegion,true));
						Object[] campos={"DANE_ID"};
						Object[] valores= {ciudadRegion};
						aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"CIUDAD",MetodosStaticos.nombreRegistroBD(campos, valores, "CIUDAD", "FD_CIUDADES"),false));	
					}
					aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"TIPO_BENEFICIARIO_ID",beneficiario,true));
					Object[] campos={"VALOR_DEFINICION_ID"};
					Object[] valores= {beneficiario};	
					aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"TIPO_BENEFICIARIO",MetodosStaticos.nombreRegistroBD(campos, valores, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES"),false));
					// The coded gender is the first letter, so "FEMENINO" gives "F"; a null gender
					// writes empty values.
					if(genero!=null) {
						aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"GENERO_BENEFICIARIO",this.genero.substring(0,1),false));
						aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"GENERO_BENEFICIARIO_TEXTO",this.genero,false));
					}else{
						aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"GENERO_BENEFICIARIO","",true));
						aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"GENERO_BENEFICIARIO_TEXTO","",false));	
					}	
					aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"NUMERO_BENEFICIARIOS",this.personas,false));
					aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre,"NUMERO_EMPRESAS_BEN",this.empresas,false));
				aux.write(MetodosStaticos.printElementoPadreClose(4+nivelpadre,"BENEFICIARIO"));
				// For a single record ini and fin are both 1, so the same call opens and closes
				// BENEFICIARIOS.
				if(ini==fin){
					aux.write(MetodosStaticos.printElementoPadreClose(3+nivelpadre,"BENEFICIARIOS"));
				}
			} catch (IOException e1) {
				e1.printStackTrace();
				error=true;
			} catch (NullPointerException e) {
				error=true;
				e.printStackTrace();
			}
			return error;
			
		}
	}
