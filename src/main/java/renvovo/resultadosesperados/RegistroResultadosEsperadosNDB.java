package renvovo.resultadosesperados;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;

import ralvoto.SbRegistroHSQLDB;

public class RegistroResultadosEsperadosNDB extends SbRegistroHSQLDB {
	public String codigo;//PRY_RESULTADOS_ESPERADOS
	public String descripcion;//PRY_RESULTADOS_ESPERADOS
	public String tipoResultado;//PRY_RESULTADOS_ESPERADOS
	public String indicador;//PRY_RESULTADOS_ESPERADOS
	public String mescumplimiento;//PRY_RESULTADOS_ESPERADOS
	public Integer proyectoId=Inicial.getProyectoId();//PRY_RESULTADOS_ESPERADOS
	public Integer subProyectoId=Integer.valueOf(Inicial.subProyecto.getActualID());//PRY_RESULTADOS_ESPERADOS
	public Integer ID;//PRY_RESULTADOS_ESPERADOS
	public Integer resultadoId;//PRY_RESULTADOS_ESPERADOS
	public String numeroResultado;//PRY_RESULTADOS_ESPERADOS
	public Integer objetivoId;//PRY_RESULTADOS_ESPERADOS
	
	public RegistroResultadosEsperadosNDB(){
		super();
		setNombreSecuencia("SEQ_PRY_RESULTADOS_ESPERADOS");
		setNombreTabla("PRY_RESULTADOS_ESPERADOS");
	}
	
	public String getId(){
		return this.ID.toString();	
	}
	/**
	 * El atributo id es ID en texto
	 * Asigna el id de un resultado esperado
	 * @param id
	 */
	public void setId(String id){
		this.ID=Integer.valueOf(id);
	}
	

	public String getDescripcion(){
		return this.codigo;
	}
	

        /**
	 * Genera el bloque xml
	 * @param el BufferedWriter en el cual escribir los datos
	 * @param El inicio del bloque
	 * @param El final del bloque
	 * @param El estado en el cual se dejó generado el BufferedWriter (sólo puede false a la entrada)
	 * @return El estado en el cual se dejó generado el BufferedWriter
	 */
	public boolean getBloqueXML(BufferedWriter aux,int ini,int fin,boolean error){

		try {
			if(ini==1) aux.write(MetodosStaticos.printElementoPadreOpen(3,"RESULTADOS_ESPERADOS"));
			aux.write(MetodosStaticos.printElementoPadreOpen(4,"RESULTADO_ESPERADO"));
			aux.write(MetodosStaticos.printElementoSencillo(5,"RESULTADO_ESPERADO_ID",this.ID,false));

			if(this.objetivoId!=null&&this.objetivoId.toString().compareTo("")!=0){
				Object[] valores={this.objetivoId};
				Object[] campos={"ID"};
				aux.write(MetodosStaticos.printElementoSencillo(5,"OBJETIVO_ESPECIFICO_ID",this.objetivoId,false));
				aux.write(MetodosStaticos.printElementoSencillo(5,"OBJETIVO_ESPECIFICO_TEXTO",MetodosStaticos.retornaDescriocionFD(valores,campos,"DESCRIPCION","PRY_OBJETIVOS_ESPECIFICOS"),false));
			}

			aux.write(MetodosStaticos.printElementoSencillo(5,"NUMERO_RESULTADO_ESPERADO",this.codigo ,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"DESCRIPCION_RESULT_ESPERADO",this.descripcion,false));
			if(this.tipoResultado!=null&&this.tipoResultado.compareTo("")!=0){
				Object[] valores={this.tipoResultado};
				Object[] campos={"valor_definicion_id"};

				aux.write(MetodosStaticos.printElementoSencillo(5,"TIPO_RESULTADO_ID",this.tipoResultado,true));
				aux.write(MetodosStaticos.printElementoSencillo(5,"TIPO_RESULTADO_TEXTO",MetodosStaticos.nombreRegistroBD(valores,campos,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));
			}

			aux.write(MetodosStaticos.printElementoSencillo(5,"INDICADOR_LOGRO_RESULT",this.indicador,false));

			if(this.mescumplimiento!=null&&this.mescumplimiento.compareTo("")!=0)aux.write(MetodosStaticos.printElementoSencillo(5,"MES_CUMPLIMIENTO",this.mescumplimiento,false));

			aux.write(MetodosStaticos.printElementoPadreClose(4,"RESULTADO_ESPERADO"));
			if(ini==fin) aux.write(MetodosStaticos.printElementoPadreClose(3,"RESULTADOS_ESPERADOS"));
		} catch (IOException e1) {
			e1.printStackTrace();
			error=true;
		}catch(NullPointerException e){
			error=true;
			e.printStackTrace();
		}

		return error;
	}
	
	/**
	 * Genera el bloque xml
	 * @param el BufferedWriter en el cual escribir los datos
	 * @param El inicio del bloque 
	 * @param El final del bloque 
	 * @param El estado en el cual se dejó generado el BufferedWriter (sólo puede false a la entrada)
	 * @return El estado en el cual se dejó generado el BufferedWriter
	 */
	public boolean getBloqueXMLAlterno(BufferedWriter aux,int ini,int fin,boolean error){

		try {
			if(ini==1) aux.write(MetodosStaticos.printElementoPadreOpen(5,"RESULTADOS_ESPERADOS_DETA"));
			aux.write(MetodosStaticos.printElementoPadreOpen(6,"RESULTADO_ESPERADO_DETA"));
			aux.write(MetodosStaticos.printElementoSencillo(7,"RESULTADO_ESPERADO_ID_DETA",this.ID,false));
			aux.write(MetodosStaticos.printElementoSencillo(7,"NUMERO_RESULTADO_ESPERADO_DETA",this.codigo,false));
			aux.write(MetodosStaticos.printElementoSencillo(7,"DESCRIPCION_RESULT_ESPERADO_DETA",this.descripcion,false));
			if(this.tipoResultado!=null&&this.tipoResultado.compareTo("")!=0){
				Object[] valores={this.tipoResultado};
				Object[] campos={"valor_definicion_id"};

				aux.write(MetodosStaticos.printElementoSencillo(7,"TIPO_RESULTADO_ID_DETA",this.tipoResultado,true));
				aux.write(MetodosStaticos.printElementoSencillo(7,"TIPO_RESULTADO_TEXTO_DETA",MetodosStaticos.nombreRegistroBD(valores,campos,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));
			}
			aux.write(MetodosStaticos.printElementoSencillo(7,"INDICADOR_LOGRO_RESULT_DETA",this.indicador,false));
			aux.write(MetodosStaticos.printElementoSencillo(7,"MES_CUMPLIMIENTO_DETA",this.mescumplimiento,false));

			aux.write(MetodosStaticos.printElementoPadreClose(6,"RESULTADO_ESPERADO_DETA"));
			if(ini==fin) aux.write(MetodosStaticos.printElementoPadreClose(5,"RESULTADOS_ESPERADOS_DETA"));
		} catch (IOException e1) {
			e1.printStackTrace();
			error=true;
		}catch(NullPointerException e){
			error=true;
			e.printStackTrace();
		}

		return error;
	}


	}
