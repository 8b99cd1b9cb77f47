/*
 * Tabular block that adds a duplicate check to the superclass validation. validar walks every
 * record key and takes each record from the in-memory modified table, or loads it from the
 * database by ID. It rejects the data with an error dialog when two records share the same codigo.
 * Only when no duplicate is found does the superclass validation run. insertar, limpiar and
 * consultar only delegate to the superclass.
 */
package renvovo.resultadosesperados;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueResultadosEsperadosN extends SbBloqueTabular {

	public BloqueResultadosEsperadosN(String name,SbRegistroHSQLDB reg) {
		super(name,reg);
	}

	public BloqueResultadosEsperadosN(String name,SbRegistroHSQLDB reg,JPanel titulos) {
		super(name,reg,titulos);
	}

	/**
	 * valida validaciones propias de la pantalla (adicionalmente a las del superclase)
	 * @return boolean, true si las validaciones propias de la pantalla pasan
	 */
	public boolean validar(){
		RegistroResultadosEsperadosNDB aux=null;

		String key=null,com=null;
		ArrayList nvo=new ArrayList();
				// nvo accumulates the codigo of every record checked so far, so each new record is
				// compared against all earlier ones.
				Iterator j=null,i = recordsKeys.iterator();
		do{

		  if(!i.hasNext())break;
			key=i.next().toString();

			// Keys must parse as integers, or valueOf throws. Negative or modified keys are read
			// from registrosModificados, positive unmodified keys are loaded by ID, and key 0
			// yields no record and is skipped.
			if(Integer.valueOf(key).intValue()<0||isRegistroModificado(key)){
				aux=(RegistroResultadosEsperadosNDB)registrosModificados.get(key);
			}
			else{
				if(Integer.valueOf(key).intValue()>0){
					Object[] valores={key};
					Object[] campos={"ID"};
					aux=(RegistroResultadosEsperadosNDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(this.getName(),valores,campos,new RegistroResultadosEsperadosNDB());
				}
				else aux=null;
			}

			j=nvo.iterator();
			while(j.hasNext()){
				com=j.next().toString();
				// Example: codes A, B, A — the third record matches the first A, so the dialog
				// appears and validar returns false before the superclass check.
				if(aux!=null && com.compareTo(aux.codigo.toString())==0){
							JOptionPane.showMessageDialog(
											null,
											"Un Numero de Resultado no puede estar asociado dos veces a un mismo Objetivo.\n",
											"Alerta",
											JOptionPane.ERROR_MESSAGE);
			return false;
				}
			}
			if(aux!=null)nvo.add(aux.codigo);

		}while(true);

		return super.validar();
	}



// retorna true si el registro tiene.una referencia en la hashtable de modificados
	private boolean isRegistroModificado(String com){
  	// Matches by exact string equality, so "5" matches only the key "5" and not "05".
  	Enumeration e=registrosModificados.keys();
  	String key=null;

  	while(e.hasMoreElements()){
  	  key=(String)e.nextElement();
  	  if(key.compareTo(com)==0)return true;
  	}
  	return false;
	}


	public void insertar(){
		super.insertar();
	}

	public void limpiar(){
		super.limpiar();
	}

	public void consultar(Object[] valores,Object[] campos,String clausulaFrom) {
		super.consultar(valores,campos,clausulaFrom);
	}

}
