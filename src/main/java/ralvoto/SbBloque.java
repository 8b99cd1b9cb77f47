/*
 * A Swing panel that ties a window of on-screen record rows to one database table, named by the
 * panel's own name, through the shared conexion_2 connection. recordsKeys is the ordered list of
 * record keys, one per logical slot: "0" is an empty slot, a negative key is an unsaved new
 * record, and a positive key is a database ID. Each visual row holds a position into that list, so
 * the rows act as a sliding window: navigation shifts the positions and calls cargar, which fills
 * each row from pending edits or from the database and then updates the record count in the form's
 * status bar. Edits are staged in registrosModificados under the same string keys and written back
 * by insertar, while the consultar methods rebuild the key list from a query.
 */
package ralvoto;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import widgets.SbCampo;

public class SbBloque extends JPanel{
    /**
     * Keys by logical slot, as described above; cargar pads it so that every visual row's position
     * is a valid index.
     */
    protected ArrayList recordsKeys=null;
    protected ArrayList recordsReg =null;
    /**
     * On-screen rows in display order; list order and the positions the rows hold are separate
     * things.
     */
    protected ArrayList registrosVisuales =null;
    /**
     * Staged records keyed by the same strings as recordsKeys; insertar empties it once it has
     * written them.
     */
    protected Hashtable registrosModificados =null;
    private final Border bordeCombos=BorderFactory.createEtchedBorder();    
    /**
     * Statement and cursor opened by sbInit on the whole table.
     */
    protected Statement		sentencia = null;
    protected ResultSet resultado = null;
    protected SbRegistroHSQLDB registrodb=null;//Que objeto lee y escribe de la base de datos.
    /**
     * registrodb is assigned before sbInit runs; any exception from sbInit is printed and
     * swallowed, so construction does not fail on a database error.
     */
    public SbBloque(String nombre,SbRegistroHSQLDB regTmp) {
        try{
            registrodb=regTmp;
            sbInit(nombre);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    private void sbInit(String nombre){
       // The name must be set first because the query below builds its table name from getName().
       setName(nombre);//nombre de la tabla con la que se relaciona el bloque
       setLayout(new BorderLayout());
       recordsKeys=new ArrayList();
       recordsReg=new ArrayList();       
       registrosVisuales=new ArrayList();
       registrosModificados =new Hashtable();
       try {
          sentencia=conexion.ConexionHsqldbFD.conexion_2.getSentencia();
          // Opens a cursor on every row of the table and moves it to the first row; if the table
          // is empty, next() just returns false.
          resultado=sentencia.executeQuery(new StringBuffer("select * from ").append(getName()).toString());
          resultado.next();
       } catch (conexion.ConexionHsqldbException e) {e.printStackTrace();}
       catch (SQLException e) {
           e.printStackTrace();
       }
    }

    /**
     * Resets the block to a single row: slot 0 gets key "0", and the row is marked new, unmodified
     * and focused. If more rows already exist, only index 0 is replaced.
     */
    public void setRegistroVisual(SbRegistroVisual registroVisual){
      if(recordsKeys.size()<1) recordsKeys.add("0");
      else recordsKeys.set(0,"0");
      registroVisual.setModificado(false);
      registroVisual.setNuevo(true);
      registroVisual.setBloque(this);//Insertar el padre (el bloque) en el hijo.
      if(registrosVisuales.size()<1) registrosVisuales.add(registroVisual);
      else registrosVisuales.set(0,registroVisual);
      registroVisual.setPosicion(0);
      add(registroVisual,BorderLayout.CENTER);
      registroVisual.setEnfocado(true);
     
    }

    public void setBorde(){
       setBorder(bordeCombos);
    }

    /**
     * Stages the row's record. An empty slot gets a fresh negative key: n starts at size+1 and
     * counts up until "-n" is unused. For example, with keys {"-1","5"} staged, n=3 gives "-3". A
     * slot with an existing key keeps it, and any earlier staged record under that key is
     * replaced.
     */
    public void addRegistroModificado(SbRegistroVisual registroVisual){
     String key=null;
    if(getKeyAt(registroVisual.getPosicion()).compareTo("0")==0){
       int n=registrosModificados.size()+1;
       while(registrosModificados.containsKey(new Integer(n*-1).toString())) ++n;
       key=new Integer(n*-1).toString();
    }
    else key=getKeyAt(registroVisual.getPosicion());
     
     recordsKeys.set(registroVisual.getPosicion(),key);
     registrosModificados.put(key,registroVisual.getRegistro());
    }

    /**
     * Throws IndexOutOfBoundsException when pos is outside the key list.
     */
    public String getKeyAt(int pos){
        return (String)recordsKeys.get(pos);
    }
    
    /**
     * Inserts an empty slot, so every later key moves one index to the right.
     */
    public void addKeyAt(int pos){
        recordsKeys.add(pos,"0");
    }

    /**
     * Returns the first focused row, or null when no row is focused.
     */
    public SbRegistroVisual getRegistroVisualActual(){
      Iterator i=registrosVisuales.iterator();
      SbRegistroVisual res=null;
      while(i.hasNext()){
          res=(SbRegistroVisual)i.next();
          if(res.isEnfocado())return res;
      }
      return null;
    }

    /**
     * Returns the first row that is both focused and not new; rows that are new are skipped even
     * when focused.
     */
    public SbRegistroVisual getNuevoRegistroVisualActual(){
        Iterator i=registrosVisuales.iterator();
        SbRegistroVisual res=null;
        while(i.hasNext()){
            res=(SbRegistroVisual)i.next();
            if(res.isEnfocado()&&res.isNuevo()==false)return res;
        }
        return null;
    }

    /**
     * Focuses the given row, clears focus on every other row using equals, tells the form this
     * block is current, and then shows either a numbered count or the "?" message depending on
     * whether the row's key is a positive ID.
     */
    public void enfocar(SbRegistroVisual visual){
      visual.setEnfocado(true);
      Iterator i=registrosVisuales.iterator();
      SbRegistroVisual tmp=null;    
      while(i.hasNext()){
       tmp=(SbRegistroVisual)i.next();
       if(!tmp.equals(visual))tmp.setEnfocado(false);
      }
      getForma().enfocar(this);
      if(Integer.valueOf(recordsKeys.get(visual.getPosicion()).toString()).intValue()>0){
       mostrarRegistrosActuales();
      }else{
       mostrarRegistrosActualesDesconocidos();       
      }
    }

    /**
     * Same as enfocar, but it first resets an out-of-range position to 0 so that the key lookup
     * below stays within the list.
     */
    public void enfocarR(SbRegistroVisual visual){
      visual.setEnfocado(true);
      Iterator i=registrosVisuales.iterator();
      SbRegistroVisual tmp=null;    
      while(i.hasNext()){
       tmp=(SbRegistroVisual)i.next();
       if(!tmp.equals(visual))tmp.setEnfocado(false);
      }
      getForma().enfocar(this);
      if(visual.getPosicion() >= recordsKeys.size()) visual.setPosicion(0);
      if(Integer.valueOf(recordsKeys.get(visual.getPosicion()).toString()).intValue()>0){
       mostrarRegistrosActuales();
      }else{
       mostrarRegistrosActualesDesconocidos();       
      }
    }

    /**
     * Refreshes every row from its slot. Key "0" clears the row; a negative key shows the staged
     * new record; a positive key shows the staged edit if one exists, and otherwise reads the row
     * from the database.
     */
    public void cargar(){
      Iterator i=registrosVisuales.iterator();
      String key=null;
      SbRegistroVisual aux=null;
        while(i.hasNext()){
            aux=(SbRegistroVisual)i.next();
            // Appends only one "0" slot, which covers a position exactly one past the end.
            if(aux.getPosicion()>=recordsKeys.size()){
               recordsKeys.add("0");
            }
                key=getKeyAt(aux.getPosicion());
              if(key.compareTo("0")==0){
                  aux.limpiarCargar();
                  aux.setNuevo(true);
                  aux.setModificado(false);
              }else{
                   if(Integer.valueOf(key).intValue()<0){
                        aux.setRegistro((SbRegistroHSQLDB)registrosModificados.get(key));
                        aux.setNuevo(true);
                        aux.setModificado(true);
                   }else{
                       //primero probar con registro modificado y despues con BD.
                       if(registrosModificados.containsKey(key)){
                            aux.setRegistro((SbRegistroHSQLDB)registrosModificados.get(key));
                            aux.setNuevo(false);
                            aux.setModificado(true);
                       }else{
                          try {
                              // Database errors are printed; the row keeps whatever it showed
                              // before.
                              subCargarBD(aux, key);
                          }
                          catch (conexion.ConexionHsqldbException e) {
                              e.printStackTrace();
                          }
                          catch (SQLException ex3) {
                              ex3.printStackTrace();
                          }
                       }
                   }
              }
       }
       
       mostrarRegistrosActuales();
    }

    /**
     * Queries the table with ID = key. When a row is found, the record is read through registrodb
     * and the visual row is marked loaded and unmodified. When no row is found, the visual row is
     * left untouched. In both cases the cursor is closed and the field flags are cleared.
     */
    public void subCargarBD(SbRegistroVisual aux,String key)throws conexion.ConexionHsqldbException,SQLException{
        Object[] campos={"ID"};
        Object[] valores={key};
        ResultSet resultado=conexion.ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(),valores,campos);
        if(resultado.next()){
              aux.setNuevo(false);
              aux.setRegistro(conexion.ConexionHsqldbFD.conexion_2.leer(registrodb,resultado));
              aux.setModificado(false);
        }
        resultado.close();
        resultado=null;
        desmarcarRequeridos();
    }

    /**
     * Same as the one-key version, but the lookup also filters on proyectoId.
     */
    public void subCargarBD(SbRegistroVisual aux,String key,String proyectoId)throws conexion.ConexionHsqldbException,SQLException{
        Object[] campos={"ID","proyectoId"};
        Object[] valores={key,proyectoId};
        ResultSet resultado=conexion.ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(),valores,campos);
        if(resultado.next()){
              aux.setNuevo(false);
              aux.setRegistro(conexion.ConexionHsqldbFD.conexion_2.leer(registrodb,resultado));
              aux.setModificado(false);
        }
        resultado.close();
        resultado=null;
        desmarcarRequeridos();
    }

    
    
    /**
     * Variant of cargar that pads the key list with as many "0" slots as needed. With size 3 and
     * position 5, it adds slots 3, 4 and 5. Rows read from the database are marked not new before
     * the query and unmodified afterwards, even when the query fails.
     */
    public void cargarR(){
      Iterator i=registrosVisuales.iterator();
      String key=null;
      SbRegistroVisual aux=null;
        while(i.hasNext()){
            aux=(SbRegistroVisual)i.next();
            if(aux.getPosicion()>=recordsKeys.size()){
                int c=recordsKeys.size();
                int f=aux.getPosicion();
                for(;c<=f;++c){
                    recordsKeys.add("0");
                }
            }
                key=getKeyAt(aux.getPosicion());
              if(key.compareTo("0")==0){
                  aux.limpiarCargar();
                  aux.setNuevo(true);
                  aux.setModificado(false);
              }else{
                   if(Integer.valueOf(key).intValue()<0){
                        aux.setRegistro((SbRegistroHSQLDB)registrosModificados.get(key));
                        aux.setNuevo(true);
                        aux.setModificado(true);
                   }else{
                       //primero probar con registro modificado y despues con BD.
                       if(registrosModificados.containsKey(key)){
                            aux.setRegistro((SbRegistroHSQLDB)registrosModificados.get(key));
                            aux.setNuevo(false);
                            aux.setModificado(true);
                       }else{
                          aux.setNuevo(false);
                          try {
                              subCargarBD(aux, key);
                          }
                          catch (conexion.ConexionHsqldbException e) {
                              e.printStackTrace();
                          }
                          catch (SQLException ex5) {
                              ex5.printStackTrace();
                          }
                          aux.setModificado(false);
                          desmarcarRequeridos();
                       }
                   }
                }
       }
       
       mostrarRegistrosActuales();
    }

    /**
     * Clears the modificado flag on every field of every visual row, not just the row that was
     * loaded.
     */
    public void desmarcarRequeridos(){
        SbRegistroVisual registroVisual;
        Iterator c;
        SbCampo campo;

        for( int j=0 ; j<registrosVisuales.size() ; ++j ){
            registroVisual = (SbRegistroVisual)registrosVisuales.get(j);
            c=registroVisual.iteratorCampos();
            while( c.hasNext() ){
               campo=(SbCampo)c.next();
               campo.setModificado(false);
            }
        }
    }

    /**
     * Muestra mensajes indicando el numero de registros del bloque.
     */
    private void mostrarRegistrosActuales(){
        
        // Example: keys ["7","-1","0"] with the focused row at position 0 give " Registro 1 De 1".
        // A count of zero shows "0 De 0". A focused slot without a positive key falls back to the
        // "?" message.
        try{
            int numeroRegistrosActuales=numeroRegistrosActuales();
            SbRegistroVisual aux=getRegistroVisualActual();
            int registroActual=aux.getPosicion()+1;
            if(numeroRegistrosActuales==0) registroActual=0;
            String mensajeNumeroRegistros=new StringBuffer(" Registro ").append(registroActual).append(" De ").append(numeroRegistrosActuales).toString();
            if( Integer.parseInt(recordsKeys.get(aux.getPosicion()).toString())>0 ){
                mensajeNumeroRegistros(mensajeNumeroRegistros);
            }else{
                mostrarRegistrosActualesDesconocidos();       
            }
        }catch( NullPointerException e ){
            System.out.println("Null pointer controlado. SbBloque.");
        }

    }

    /**
     * Muestra mensajes indicando que se desconoce el numero de registro de los registros del bloque.
     */
    private void mostrarRegistrosActualesDesconocidos(){
        // Used when the focused slot is empty or unsaved, so it has no place among the stored
        // records.
        int numeroRegistrosActuales=numeroRegistrosActuales();
        String mensajeNumeroRegistros=new StringBuffer(" Registro ? De ").append(numeroRegistrosActuales).toString();
        mensajeNumeroRegistros(mensajeNumeroRegistros);
    }

    /**
     * Devuelve el numero de registros en el bloque.
     * @return un entero con el numero de registros del bloque que se esta visualizando.
     */
    private int numeroRegistrosActuales(){

        // Counts the slots with a positive ID. The total is only counted while this block is the
        // form's current block; otherwise the result is 0. A key that is not numeric makes
        // parseInt throw.
        int numeroRegistrosActuales=0;
        for( int i=0 ; i<recordsKeys.size() ; ++i ){
            if( Integer.parseInt(recordsKeys.get(i).toString())>0 ){
                if( getForma().getBloqueActual().equals(this) ) numeroRegistrosActuales++;
            }
        }
        return numeroRegistrosActuales;
    }

    /**
     * Writes to the status bar only when the block sits inside a form and is that form's current
     * block.
     */
    private void mensajeNumeroRegistros( String mensaje ){
        if( getForma()!=null ){
            if( getForma().getBloqueActual().equals(this) ){
                getForma().getBarraEstado().setMensajeRegistros(mensaje);
            }
        }
    }

    /**
     * Returns true when every row validates, including when there are no rows. It stops at the
     * first row whose validar returns false, so later rows are not checked.
     */
    public boolean validar(){
     boolean res=true;
     Iterator r=registrosVisuales.iterator();
     do{
        if(!r.hasNext())
          return res;
      } while (((SbRegistroVisual)r.next()).validar());
     return false;
    }

    /**
     * Adds a blank slot after the focused row, but only when that row holds a stored or edited
     * record. If the focused row is the last in the list, every row's position is shifted by one
     * so the window scrolls. For example, positions 4,5,6 become 5,6,7 and the last row now shows
     * the new slot 7.
     */
    public void crear(){
      SbRegistroVisual aux=getRegistroVisualActual();
      if(aux==null)return;
      if(!aux.isNuevo() || aux.isModificado()){
      addKeyAt(aux.getPosicion()+1);
      if(aux.equals(registrosVisuales.get(registrosVisuales.size()-1))){
        //recorre todos los registros visuales para aumentarles en 1 su posicion
        Iterator t=registrosVisuales.iterator();
        SbRegistroVisual aux2=null;
        while(t.hasNext()){
           aux2=(SbRegistroVisual)t.next();
           aux2.setPosicion(aux2.getPosicion()+1);
        }
      }
      cargar();
      }
    }
    
    
    /**
     * Same as crear, except the scroll is decided by position: it happens only when the focused
     * row's position equals the last list index, for example position 2 with three rows.
     */
    public void isUltimo(){
        SbRegistroVisual aux=getRegistroVisualActual();
        if(aux==null)return;
        if(!aux.isNuevo() || aux.isModificado()){
            addKeyAt(aux.getPosicion()+1);
            if( aux.getPosicion()==(registrosVisuales.size()-1) ){
                //recorre todos los registros visuales para aumentarles en 1 su posicion
                Iterator t=registrosVisuales.iterator();
                SbRegistroVisual aux2=null;
                while(t.hasNext()){
                    aux2=(SbRegistroVisual)t.next();
                    aux2.setPosicion(aux2.getPosicion()+1);
                }
            }
            cargar();
        }
    }
    
    /**
     * Expects a focused row; the call is made directly on getRegistroVisualActual's result.
     */
    public void limpiar(){
            getRegistroVisualActual().limpiar();
    }

    /**
     * Writes every staged record back. A negative key that still occupies a slot gets the next
     * value from registrodb's sequence; that value replaces the key in recordsKeys and becomes the
     * record's ID before the insert. A negative key that no longer has a slot is skipped. A
     * positive key is updated in place. The stage is then cleared and the rows are reloaded.
     */
    public void insertar(){
     try{
         String key;
         Enumeration e= registrosModificados.keys();
         key=null;
         while(e.hasMoreElements()){
             String nextKey;
             key=(String)e.nextElement();
             SbRegistroHSQLDB tmp=(SbRegistroHSQLDB)registrosModificados.get(key);
             if(Integer.valueOf(key).intValue()<0){//es nuevo
                 if(recordsKeys.indexOf(key)!=-1){
                     nextKey=conexion.ConexionHsqldbFD.conexion_2.nextKey(registrodb.getNombreSecuencia());
                     recordsKeys.set(recordsKeys.indexOf(key),nextKey);
                     tmp.setId(nextKey);
                     conexion.ConexionHsqldbFD.conexion_2.insertar(tmp,nextKey);
                 }
             }else{
                 conexion.ConexionHsqldbFD.conexion_2.actualizar(tmp);
             }
         }
         registrosModificados.clear();
         cargar();
        }catch(NumberFormatException e){e.printStackTrace();}
    }

    /**
     * Moves the window to the start: the rows take positions 0, 1, 2 and so on in list order.
     */
    public void irPrimero(){
       SbRegistroVisual tmp=null;
       Iterator it=registrosVisuales.iterator();
       int i=0;
       while(it.hasNext()){
          tmp=(SbRegistroVisual)it.next();
          tmp.setPosicion(i);
          ++i;
       }
       cargar();
    }

    /**
     * If the focused row is not first in the list, focus moves to the previous row. Otherwise the
     * window scrolls back by one when possible, or the rows are simply reloaded at position 0.
     */
    public void irAnterior(){
        SbRegistroVisual aux=getRegistroVisualActual();
        if(aux==null){
            return;
        }
        int i=registrosVisuales.indexOf(aux);
        if(i>0){
            enfocar(((SbRegistroVisual)registrosVisuales.get(i-1)));
            if(Integer.valueOf(recordsKeys.get(i-1).toString()).intValue()>0){
                mostrarRegistrosActuales();
            }else{
                mostrarRegistrosActualesDesconocidos();       
          }
        }else{
            if(aux.getPosicion()>0){//gira los registros Visuales.
              Iterator it=registrosVisuales.iterator();
              SbRegistroVisual tmp=null;
               while(it.hasNext()){
                  tmp=(SbRegistroVisual)it.next();
                  tmp.setPosicion(tmp.getPosicion()-1);
               }
               cargar();
               return;
            }
            cargar();
        }
    }

    /**
     * Mirror of irAnterior: focus moves to the next row in the list. From the last row, the window
     * scrolls forward only while a later slot exists.
     */
    public void irSiguiente(){
     SbRegistroVisual aux=getRegistroVisualActual();
        if(aux==null){
            return;
        }
     int i=registrosVisuales.indexOf(aux);
     if(i<registrosVisuales.size()-1){
       enfocar(((SbRegistroVisual)registrosVisuales.get(i+1)));
       if( Integer.valueOf(recordsKeys.get(i+1).toString()).intValue()>0 ){
            mostrarRegistrosActuales();           
       }else{
            mostrarRegistrosActualesDesconocidos();
       }
   }else{
        if(aux.getPosicion()<recordsKeys.size()-1){//gira los registros Visuales.
          Iterator it=registrosVisuales.iterator();
          SbRegistroVisual tmp=null;
           while(it.hasNext()){
              tmp=(SbRegistroVisual)it.next();
              tmp.setPosicion(tmp.getPosicion()+1);
           }
               cargar();
               return;
        }
        cargar();
     }
    }

    public void irUltimo(){
        SbRegistroVisual tmp=null;
        Iterator it=registrosVisuales.iterator();
        // Aligns the window so the last row shows the last slot. For example, 10 keys and 3 rows
        // give positions 7, 8 and 9.
        int i=recordsKeys.size()-registrosVisuales.size();
       while(it.hasNext()){
         tmp=(SbRegistroVisual)it.next();
         tmp.setPosicion(i);
         ++i;
       }
       cargar();
    }

    /**
     * After confirmation, deletes the record in the focused row. A positive ID is also removed
     * from the database by ID. The slot is then removed, so later keys move left, and the key list
     * is padded back to at least one slot per visual row before reloading.
     */
    public void eliminar(){
     SbRegistroVisual tmp=getRegistroVisualActual();
     int res=JOptionPane.showConfirmDialog(this,"Esta seguro de eliminar este registro?","Eliminar Registro",JOptionPane.YES_NO_OPTION);
      if(res==JOptionPane.YES_OPTION && tmp!=null){
         int pos=tmp.getPosicion();
         String key=getKeyAt(pos);
         if(Integer.valueOf(key).intValue()>0){//esta en la B.D.
           String [] campos={"ID"};
           String [] valores={key};
           conexion.ConexionHsqldbFD.conexion_2.eliminar(registrodb,campos,valores);//elimina en la B.D. el registro que se encuentra la posicion pos.
         }

         recordsKeys.remove(pos);
         registrosModificados.remove(key);
         while(recordsKeys.size()<registrosVisuales.size())recordsKeys.add("0");
         cargar();                
      }
    }
    
    /**
     * Rebuilds the key list from every ID in the table. It starts with one "0" per visual row,
     * overwrites those placeholders in result order and appends any extra IDs. For example, three
     * rows and IDs 4 and 9 give ["4","9","0"]. A SQLException leaves whatever keys were filled so
     * far, and the rows keep their current positions.
     */
    public void consultar(){//consulta todos en la B.D.
        recordsKeys.clear();
        registrosModificados.clear();
        Iterator j=registrosVisuales.iterator();//posiciones
        while(j.hasNext()){
            recordsKeys.add("0");
            j.next();
        }
        java.sql.ResultSet resultado;
        try{
            resultado=conexion.ConexionHsqldbFD.conexion_2.getResultadoConsulta(this.getName(),"ID",null,null,null);
            int i=0;
            while(resultado.next()){
                if(i<recordsKeys.size())
                    recordsKeys.set(i,resultado.getObject(1).toString());
                else
                    recordsKeys.add(resultado.getObject(1).toString());
                ++i;
            }
            resultado.close();
            resultado=null;
        }catch(java.sql.SQLException e){}
        cargar();
    }

    public void consultar(String [] campo,Object [] value){
        System.out.println("*************************************************************");
        System.out.println("*************************************************************");
        System.out.println("*************************************************************");
        System.out.println("*************************************************************");
        System.out.println("*************************************************************");
        System.out.println("CAmbio si sale este mensaje llamar a la funcion de abajo # 1.");
        System.out.println("*************************************************************");
        System.out.println("*************************************************************");
        System.out.println("*************************************************************");
        System.out.println("*************************************************************");
        System.out.println("*************************************************************");

    }
    
    /**
     * Same rebuild, filtered by matching campos against valores and ordered by ID, and it reloads
     * through cargarR so that positions beyond the new list are padded.
     */
    public void consultar(Object [] campos,Object [] valores){
        registrosModificados.clear();
        recordsKeys.clear();
        Iterator j=registrosVisuales.iterator();//posiciones
        while(j.hasNext()){
            recordsKeys.add("0");
            j.next();
        }
        java.sql.ResultSet resultado;
        try{
            resultado=conexion.ConexionHsqldbFD.conexion_2.getResultadoConsulta(this.getName(),"ID",valores,campos,"ID");
            int i=0;
            String llave;
            while(resultado.next()){
                llave=resultado.getObject("ID").toString();
                if(i<recordsKeys.size())
                    recordsKeys.set(i,llave);
                else
                    recordsKeys.add(llave);
                ++i;
            }
            resultado.close();
            resultado=null;

        }catch(java.sql.SQLException e){}
        cargarR();
    }

    
    
    public void consultar(String [] campo, Object [] value,String campoOrden){
        System.out.println("Si sale este mensaje cambiar por la funcion de abajo #2.");
    }
    
    /**
     * Same filtered rebuild, ordered by the given orden expression and reloaded with cargar.
     */
    public void consultar(Object [] campos, Object [] valores,String orden){
        registrosModificados.clear();
        recordsKeys.clear();
        Iterator j=registrosVisuales.iterator();//posiciones
        while(j.hasNext()){
           recordsKeys.add("0");
           j.next();
        }
        java.sql.ResultSet resultado;
        try{
            resultado=conexion.ConexionHsqldbFD.conexion_2.getResultadoConsulta(this.getName(),"ID",valores,campos,orden);
            int i=0;
            String llave;            
            while(resultado.next()){
                llave=resultado.getObject("ID").toString();
                if(i<recordsKeys.size())
                    recordsKeys.set(i,llave);
                else
                    recordsKeys.add(llave);
                ++i;
            }
            resultado.close();
            resultado=null;
        }catch(java.sql.SQLException e){}
        cargar();
    }

    public void consultar1(String [] campo, Object [] value,String campoOrden){
        System.out.println("Si sale esto cambiar por la funcion de abajo. Y en que se diferencia con la funcio de arriba.");
    }
    
    /**
     * Same steps as the filtered consultar that takes an orden parameter.
     */
    public void consultar1(Object [] campos, Object [] valores,String orden){
        registrosModificados.clear();
        recordsKeys.clear();
        Iterator j=registrosVisuales.iterator();//posiciones
        while(j.hasNext()){
           recordsKeys.add("0");
           j.next();
        }
        java.sql.ResultSet resultado;
        try{
            resultado=conexion.ConexionHsqldbFD.conexion_2.getResultadoConsulta(this.getName(),"ID",valores,campos,orden);
            int i=0;
            String llave;            
            while(resultado.next()){
                llave=resultado.getObject("ID").toString();
                if(i<recordsKeys.size())
                    recordsKeys.set(i,llave);
                else
                    recordsKeys.add(llave);
                ++i;
            }
            resultado.close();
            resultado=null;
        }catch(java.sql.SQLException e){}
        cargar();
    }

    /**
     * The form is the parent of the root pane. The result is null before the panel is placed in a
     * window, and the cast fails if that parent is not an SbForma.
     */
    public SbForma getForma(){
        if(this.getRootPane()==null) return null;
        return (SbForma)this.getRootPane().getParent();
    }
    
    /**
     * The buttons sit on the west side, with the rows in the center.
     */
    public void addPanelBotones(SbPanelBotones botones){
       add(botones,BorderLayout.WEST);
       botones.setBloque(this);//Insertar el padre (el bloque) en el hijo (PanelBotones).
    }

    public Iterator iteratorRegistrosVisuales(){
       return registrosVisuales.iterator();
    }

    /**
     * Loads each slot with a positive ID from the database, one query per key, and returns true at
     * the first record whose depende ID equals id. Slots without a positive ID are skipped.
     */
    public boolean contieneDepende(String id){
     Iterator i=recordsKeys.iterator();
     String key=null;
     SbRegistroDependeHSQLDB tmp;
     Object valores[];
     Object campos[];
      while(i.hasNext()){
        key=i.next().toString();
        if(Integer.valueOf(key).intValue()>0){
          valores=new Object[]{key};
          campos=new Object[]{"ID"};
          tmp=(SbRegistroDependeHSQLDB)conexion.ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(this.getName(),valores,campos,registrodb);
          if(tmp.getCampoDependeID().compareTo(id)==0)return true;
          
        }
      }
     return false;
    }

    /**
     * Deletes every row of registrodb's table; recordsKeys and the staged records are left
     * untouched.
     */
    public void eliminarTodos(){      
      conexion.ConexionHsqldbFD.conexion_2.eliminarTodos(registrodb);
    }
    
    /**
     * Deletes the rows whose nombreCampo equals valor's string form; valor must not be null.
     */
    public void eliminarTodos(Object valor, String nombreCampo){      
        String[] campos={nombreCampo};
        String[] valores ={valor.toString()};        
        conexion.ConexionHsqldbFD.conexion_2.eliminar(registrodb,campos,valores);
    }
    
    /**
     * Sorts orden by string comparison and applies the same swaps to ordenIds, so the two lists
     * stay paired. For each index i it looks for the first later value that is smaller. If there
     * is none, i advances; otherwise the two values are swapped and i is checked again. For
     * example, ["b","a","c"] with IDs ["2","1","3"] becomes ["a","b","c"] with ["1","2","3"].
     */
    private void ordenar(ArrayList orden,ArrayList ordenIds){
        int i=0,j=0;
        while(i<orden.size()-1){
            for(j=i+1;j<orden.size();++j)
                if(orden.get(i).toString().compareTo(orden.get(j).toString())>0)
                    break;
            if(j==orden.size()){
                ++i;
                continue;
            }
            String temp=orden.get(i).toString();
            orden.set(i,orden.get(j).toString());
            orden.set(j,temp);
            String tempId=ordenIds.get(i).toString();
            ordenIds.set(i,ordenIds.get(j).toString());
            ordenIds.set(j,tempId);
        }
    }

    /**
     * Returns the number of staged records, not the map itself.
     */
    public int getRegistrosModificados(){
        return registrosModificados.size();
    }

    /**
     * Returns the live list, so changes made by callers affect the block.
     */
    public ArrayList getRegistrosVisuales() {
        return registrosVisuales;
    }
    
    public void setRegistrodb(SbRegistroHSQLDB registrodb) {
        this.registrodb = registrodb;
    }
    
    public SbRegistroHSQLDB getRegistrodb() {
        return registrodb;
    }
}
