/*
 * Plain beneficiary record keyed by beneficiarioId, whose project and subproject ids come from the
 * global Inicial state when it is created, and whose description is the gender text.
 */
package renvovo.beneficiarios;

import renvovo.Inicial;

import ralvoto.SbRegistro;

public class RegistroBeneficiario extends SbRegistro{
		public Integer ciudadRegion=null;
		public Integer beneficiario=null;
		public String genero=null;
		public String personas=null;
		public Integer proyectoId=null;
		public Integer subProyectoId;
		public Integer beneficiarioId=null;

		public RegistroBeneficiario() {
			proyectoId=Inicial.getProyectoId();
			subProyectoId=Integer.valueOf(Inicial.subProyecto.getActualID());
		}
		public String getId() {
			// Throws NullPointerException until setId or a direct assignment fills beneficiarioId.
			return beneficiarioId.toString();
		}

		public void setId(String id) {
			beneficiarioId=Integer.valueOf(id);	
		}

		public String getDescripcion() {
			return this.genero;
		}

	}
