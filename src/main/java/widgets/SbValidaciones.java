package widgets;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import ralvoto.SbForma;

public class SbValidaciones {
    /**
     * Constante que determina que la validacion será para el correo electronico
     */
    public static final int VALIDARMAIL = 100;
    /**
     * Constante que determina que la validacion será alpha numerica.
     */
    public static final int VALIDARALPHANUM = 101;
    /**
     * Constante que determina que la validacion será para el máximo numero de palabras
     */
    public static final int VALIDARNUMPALABRAS = 102;
    /**
     * Constante que determina que la validacion será de el digito verificacion 
     */
    public static final int VALIDARDIGITOVERIFICACION = 103;
    /**
     * Constante que determina que la validacion será de dependencia de otro campo 
     */
    public static final int VALIDARDEPENDE = 104;
    /**
     * Constante que determina que la validacion limpiará el dígito de verificación cuando cambia el NIT
     */
    public static final int VALIDARNITCAMBIADO = 105;
    /**
     * Constante que determina que la validacion será del Porcentaje Máximo permitido
     */
     public static final int VALIDARPORCENTAJEMAXIMO = 106;
     /**
      * Constante que determina que la validacion será la validación de Fecha
      */
      public static final int VALIDARFECHA = 107;
     /**
      * Constante que determina que la validacion será de Las Horas de Ejecucion del Programa
      */
      public static final int VALIDARVERHORAS = 108;
      /**
       * Constante que determina que la validacion será la rubro de Clasificacion de Recursos
       */
      public static final int VALIDARVERCLASIF = 109;
      /**
       * Constante que determina que la validacion será el TOTAL de Las Actividades
       */
      public static final int VALIDARTOTALRUBACT = 110;
      /**
       * Constante que determina que la validacion será para el Porcentaje de Impacto
       */
      public static final int VALIDARPORCENTAJEIMPACTO = 111;
      /**
       * Constante que determina que la validacion será para el Número de Meses del Proyecto
       */
      public static final int VALIDARNUMEROMESEPROY = 112;
      /**
       * Constante que determina que la validacion será para el Número de Semanas del Proyecto
       */
      public static final int VALIDARNUMEROSEMAPROY = 113;
      /**
       * Constante que determina que la validacion será "Existe Cronograma"
       */
      public static final int VALIDAREXISTECRONO = 114;
      /**
       * Constante que determina que la validacion será para Tiempo de las Ventas
       */
      public static final int VALIDARTIEMPOSVENTAS = 115;
      /**
       * Constante que determina que la validacion será para Validar Negativos
       */
      public static final int VALIDARNEGATIVO= 116;
       /**
      * Constante que determina que la validacion será el formato de porcentaje (un solo separador decimal)
      */
      public static final int VALIDARPORCENTAJE = 167;
     /**
      * Constante que determina que la validacion será para el Registro Unico
      */
      public static final int VALIDAREGISTROUNICO = 168;
    /**
     * Constante que determina que la validacion será el total de rubros por año
     */
     public static final int VALIDARRUBROANO = 169;
     /**
      * Constante que determina que la validacion será para el campo "Copia Representante"
      */
     public static final int VALIDARCOPIA = 170;
    /**
     * Constante que determina que la validacion será para los Años de Impacto
     */
     public static final int VALIDARANOIMPACTO = 180;
    /**
     * Constante que determina que la validacion será la validación de Fecha hasta tres años después del actual
     */
      public static final int VALIDARFECHA2 = 190;

    /**
     * Carga el valor que se utiliza para identificar el campo del cual depende la
     * validación
     */   
 private String campoDeDependencia = null;
 // Campo por el cual se ordena el cargue de los combos dependientes.
    private String campoOrden = null;
    
    
    /**
     * ArrayList Almacena todas las validaciones de los campos.
     */
    private ArrayList arrayValidaciones = new ArrayList();
    /**
     * Objeto que almacena los campo de verificación del digito del chequeo de Nit.
     */
    private SbCampo[] validarDigito;
    /**
     * Array for storing validation fields parent
     */
    private SbCampo[] dependientes;    
        /**
     * Array for storing validation fields child
     */
    private SbCampo[]nitCambiado;
    /**
     * Array for storing validation fields.
     */
    private SbCampo[] verHoras;
    /**
     * Array para almacenar parametros de Clasificación de Recursos
     */
     private SbCampo[] verClasificacion;
    /**
     * Array para almacenar el multiplicador y el resultado del total por actividad
     */
     private SbCampo[] totalRubroActividad;
    /**
     * Array para almacenar el total de rubros
     */
  private SbCampo[] totalRubroAno;
   /**
     * Array para almacenar los valores inicial, final y el resultado del porcentaje de impacto
     */
     private SbCampo[] porcentajeImpacto;
    /**
     * Almacena el objeto Padre del objeto al cual se le está realizando la validación.
     */
    private Object padre = new Object();
     
    private Integer fid = new Integer(1);

    /**
     * Estado del campo que determina si se encuentra en Validacion.
     */
    private boolean estadoError=false;
    // Campo con la duración del proyecto usado para validar meses y semanas
    private SbCampo[] numeroMeseProyecto;
    /** Array para almacenar datos genéricos */ 
    private SbCampo[] generico;
    /** Array para almacenar datos genéricos de CopiaRepresentante
     */
     private SbCampo[] copiaRepresentante;
     
      /**
     * Array for storing validation fields.
     */
    private SbCampo[] anoImpactos;
     /**
     * Campo Fecha
     */
     private Calendar fecha;
    


    /**
     * Constructor por Defecto. 
     */
    public SbValidaciones(Object padre) {
        try{
            sbInit(padre);
        }catch(Exception e){
            e.printStackTrace();
        } 
    }
  
    // Binding - Default
    private void sbInit(Object padre) {
        // padre is the component being validated. Each validation casts it to the type it needs
        // (SbCampo, SbComboBox, SbTextField, SbTextFieldBase or JTextComponent), so it must fit
        // every validation added.
        this.padre=padre;
    }
    /**
     * Método que evalua, el elemento y su estado, si obtiene un estado de error,
     * realiza una acción.
     */
    public void evaluar(){
        // Objeto del tipo SbCampo al cual se le debe realizar la validación.
        SbCampo origen=(SbCampo)padre;
        // Recorre todos las validaciones asignadas al objeto padre.
        for (int i=0; i<getArrayValidaciones().size(); i++) {
            // Se captura la posición dentro del array 
            Integer opcion=(Integer)getArrayValidaciones().get(i);
            // Validations run in the order they were added and share one estadoError, so the last
            // one that sets it decides the state. Codes with no case here are skipped silently.
            switch (opcion.intValue()) {
                case VALIDARANOIMPACTO:{
                    this.ValidarAno();
                    break;
                }
                case VALIDARMAIL:{
                   this.validarMail();
                   break;
                }
                case VALIDARALPHANUM:{
                   this.validarAlphaNum();
                   break;
                }
                case VALIDARNUMPALABRAS:{
                   this.numeroPalabras();
                   break;
                }
                case VALIDARDIGITOVERIFICACION:{
                   this.digitoVerificacion();
                   break;
                }
                case VALIDARDEPENDE:{
                   this.validarDepende();
                   break;
                }
                case VALIDARNITCAMBIADO:{
                   this.validarNitCambiado();
                   break;
                }
                case VALIDARPORCENTAJEMAXIMO:{
                    validarPorcentajeMaximo();
                    break;
                }
                case VALIDARFECHA:{
                    this.ValidaFecha(1);
                    break;
                }
                case VALIDARVERHORAS:{
                    this.validarVerHoras();
                    break;
                }
                case VALIDARVERCLASIF:{
                    this.ValidaVerClasificacion();
                    break;
                }
                case VALIDARTOTALRUBACT:{
                    this.ValidaTotalActividad();
                    break;
                }
                case VALIDARPORCENTAJEIMPACTO:{
                    this.ValidaPorcentajeImpacto();
                    break;
                }
                case VALIDARNUMEROMESEPROY:{
                    this.ValidaNumeroMesesProyecto();
                    break;
                }
                case VALIDARNUMEROSEMAPROY:{
                    this.ValidaNumeroSemanasProy();
                    break;
                }
                case VALIDAREXISTECRONO:{
                    this.ValidaExisteCronograma();
                    break;
                }
                case VALIDARTIEMPOSVENTAS:{
                    this.ValidaTiempoVentas();
                    break;
                }
                case VALIDARNEGATIVO:{
                    this.validarNegativo();
                    break;
                }
                case VALIDARPORCENTAJE:{
                   this.validarPorcentaje();
                   break;
                }
                case VALIDAREGISTROUNICO:{
                   this.ValidaRegistroUnico();
                   break;
                }
                case VALIDARRUBROANO:{
                    this.ValidaTotalGlobal();
                    break;
                }
                case VALIDARFECHA2:{
                    this.ValidaFecha(2);
                    break;
                }
            }
        } 
    }
    
    public void ValidarAno(){
        SbCampo annoInicio=(SbCampo)anoImpactos[0];
        SbCampo annoFinal=(SbCampo)anoImpactos[1];
        this.setEstadoError(false); 
        // Both years must be filled in. An equal pair is accepted, while a base year later than
        // the measurement year, e.g. 2010 then 2008, sets estadoError. Non-numeric text throws
        // NumberFormatException.
        if (!annoInicio.getValor().equals("") && !annoFinal.getValor().equals("")){
            if(Integer.parseInt(annoInicio.getValor())>Integer.parseInt(annoFinal.getValor())){
                JOptionPane.showMessageDialog(null,"El Año de Medicion  no puede ser inferior al Año Base","Error",JOptionPane.ERROR_MESSAGE);
                this.setEstadoError(true);
            }
        } 
    } 
    // Valida si el proyecto posee cronograma, si lo posee se
    // debe avisar para que no se vea afectado con un cambio en la duración.
    // Evalúa un flag que se maneja desde el cronograma, si está en true avisa que ya
    // tiene cronograma
    
    private void ValidaExisteCronograma(){
         // Only the exact text "true" triggers the warning. It only informs and does not set
         // estadoError.
         if(generico[0].getValor().compareTo("true")==0){
             JOptionPane.showMessageDialog(null,"Este Proyecto ya tiene cronograma, el cual podría verse afectado con\neste cambio. Debe verificar el inicio y final de todas las actividades\nincluidas en los cronogramas de este proyecto y sus subproyectos.","Error",JOptionPane.WARNING_MESSAGE);
         } 
    }    
 
    private void ValidaRegistroUnico(){
       Boolean estado=null;
       SbComboBox combo =(SbComboBox)padre;
       SbForma sbforma=getFormaProyecto(combo);
       Object[]arguments=new Object[]{combo.getValor().toString(),combo.getActualID().toString()} ;
       Class[] parameterTypes = new Class[] { String.class, String.class };
 
        try {
            Method metodo= sbforma.getClass().getMethod("registroUnico",parameterTypes);
            // The result of registroUnico is only printed; estadoError and the field are left
            // unchanged, and reflection failures are printed and ignored.
            estado= (Boolean)metodo.invoke(sbforma,arguments) ;
            System.out.println(estado);
        }catch (SecurityException e) {
            e.printStackTrace();
        }catch (NoSuchMethodException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }catch (IllegalAccessException e) {
            e.printStackTrace();
        }catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    
    private void ValidaVerClasificacion() {
         SbComboBox combo=(SbComboBox)padre;               // Combobox de Origen
         SbForma sbforma=getFormaProyecto(combo);
         for (int i=0; i<verClasificacion.length; i++) {
             // Se captura la posición dentro del array 
             String valor=combo.getValorAnexoArray(combo.getIndice(combo.getActualID())-1,1);
             // Column 1 of the selected item's annex data drives visibility. Null or "N" hides
             // every field, clears it, makes it not required and sizes the form to 620x460. Any
             // other value shows the fields and sizes the form to 620x550.
             if (valor==null || (valor!=null && valor.compareTo("N")==0)){
                 ((JComponent)verClasificacion[i]).setVisible(false);
                 sbforma.setSize(new Dimension(620,460));
                 if (verClasificacion[i] instanceof SbTextField) {
                  verClasificacion[i].setValor("");                  
                  verClasificacion[i].setRequerido(false);
                }
                 if (verClasificacion[i] instanceof SbComboBox) {
                  ((SbComboBox)verClasificacion[i]).setSelectedIndex(-1);                  
                  verClasificacion[i].setRequerido(false);
                }                
              }else{
                ((JComponent)verClasificacion[i]).setVisible(true);  
                sbforma.setSize(new Dimension(620,550));  
              } 
        }
    }    
    
       /** Método que valida la recaudación total de un rubro por actividad
     * debe multiplicar el número de elementos de rubro de actividad por el costo unitario de rubro de actividad
     */    
     
     private void ValidaTotalActividad(){
         SbCampo campo = (SbCampo)padre;
         SbCampo multiplicador=(SbCampo)totalRubroActividad[0];
         SbCampo resultado=(SbCampo)totalRubroActividad[1];
         // padre holds the first factor. If it or the multiplier is blank, the result is cleared
         // instead of computed.
         if (campo.getValor() == null || campo.getValor().length() == 0 ) {
             resultado.setValor("");
         }else{
             if(multiplicador.getValor() == null || multiplicador.getValor().length() == 0 ) {
                resultado.setValor("");
             }else{
                Long multi1 = new Long(campo.getValor());
                Long multi2 = new Long(multiplicador.getValor());
                // This is plain long multiplication, so a product beyond Long.MAX_VALUE wraps
                // around without error. For 3 elements at a unit cost of 1500 the result is 4500.
                // A non-integer value in either field throws NumberFormatException.
                Long resullong=new Long(multi1.longValue()*multi2.longValue());
                Long resul=new Long(resullong.toString());
                resultado.setValor(resul.toString());
            
            }
      }    
     }   
   /** Método que valida el cálculo del porcentaje de impacto
     * debe restar el valor inicial menos el final, el resultado se divide entre el valor final y se expresa como porcentaje
     */  
    
    private void ValidaPorcentajeImpacto(){
        SbCampo oper1=(SbCampo)porcentajeImpacto[0];
        SbCampo oper2=(SbCampo)porcentajeImpacto[1];
        SbCampo resultado =(SbCampo)porcentajeImpacto[2];
        String resul="0";
         if (oper2.getValor() == null || oper2.getValor().length() == 0 ) {
             resultado.setValor("");
         }else{
             if(oper1.getValor() == null || oper1.getValor().length() == 0 ) {
                resultado.setValor("");
             }else{
                double tot=0;
                NumberFormat nf =NumberFormat.getPercentInstance();
                try{
                    // Division by a zero oper2 is avoided. Instead, any non-zero oper1 reports
                    // "100%" and a zero oper1 reports "0%".
                    if(Double.parseDouble(oper2.getValor())!=0) {
                        double div=Double.parseDouble(oper2.getValor());
                        double res=Double.parseDouble(oper1.getValor())-Double.parseDouble(oper2.getValor());
                        // This is the relative change from oper2 to oper1. With oper1 150 and
                        // oper2 120 it is 30 / 120 = 0.25, formatted with at most one fraction
                        // digit in the default locale, e.g. "25%".
                        tot=res/div;
                        nf.setMaximumFractionDigits(1);
                        resul=nf.format(tot);
                    }else{
                        if(Double.parseDouble(oper1.getValor())!= 0) {
                           resul="100%";
                        }else{
                           resul="0%";
                        }
                    }
                    resultado.setValor(resul);
                } catch (NumberFormatException err) { 
                     resultado.setValor("");
                }
            }
        }
    }

    /** Método que valida el combo sobre el cual se puede acceder a las demas propiedades.
     * debe realizar un get que permita obtener el índice del combo, para poder obtener
     * la posición dentro del array de uno de los parametros que se desea visualizar.
     *
     */
    private void validarVerHoras() {
         SbComboBox combo=(SbComboBox)padre;               // Combobox de Origen
         int tamano=0;
         for (int i=0; i<verHoras.length; i++) {
             // Se captura la posición dentro del array 
             String valor=combo.getValorAnexoArray(combo.getIndice(combo.getActualID())-1,0);
             // Column 0 of the selected item's annex data drives visibility. Null or "N" hides the
             // fields and clears text fields, and required flags are left as they are.
             if (valor==null || (valor!=null && valor.compareTo("N")==0)){
                 ((JComponent)verHoras[i]).setVisible(false);
                 if (verHoras[i] instanceof SbTextField) {
                    verHoras[i].setValor("");
                }               
              }else{
                ((JComponent)verHoras[i]).setVisible(true);
              } 
        
        }
    }

    public void accionar() {
        for (int i=0; i<getArrayValidaciones().size(); i++) {
            // Se captura la posición dentro del array 
            Integer opcion=(Integer)getArrayValidaciones().get(i);
            
            // Only this subset of validations reacts here; the others run only through evaluar.
            switch (opcion.intValue()) {
               case VALIDARDEPENDE:{
                   this.validarDepende();
                   break;
                }
               case VALIDARVERHORAS:{
                   this.validarVerHoras();
                   break;
                }
               case VALIDARVERCLASIF: {
                   this.ValidaVerClasificacion();
                   break;
               }
               case VALIDARTIEMPOSVENTAS: {
                    this.ValidaTiempoVentas();
                    break;
               }
               case VALIDARNUMEROMESEPROY: {
                    this.ValidaNumeroMesesProyecto();
                    break;
               }
               case VALIDAREXISTECRONO:{
                    this.ValidaExisteCronograma();
                    break;
               }
               case VALIDARFECHA:{  
                   this.ValidaFecha(1);
                break;
               }
               case VALIDARFECHA2:{  
                   this.ValidaFecha(2);
                break;
               }
               case VALIDARANOIMPACTO:{
                   this.ValidarAno();
                   break;
                }
            }
        }
    }

    private void validarNitCambiado() {
        SbCampo digito=(SbCampo)nitCambiado[0];
        // Clears the verification digit when the NIT changes, but only if the digit holds text.
        // The digit field must be an SbTextField.
        if(digito.getValor().trim().length()!=0){
            ((SbTextField)digito).setText("");
        }
    }
  
 
  
      /** Método que valida el cálculo del total de rubros por año
     * Este total debe ser la suma de los totales de rubros reportados en la forma
     */
    private void ValidaTotalGlobal(){
        SbCampo ano1 = (SbCampo)padre;                                   
        SbCampo[] suma=totalRubroAno;        
        Long[] sum=new Long[totalRubroAno.length];        
        Long an1= new Long("0");        
        long resullong=0;
        long resul=0;
        if (ano1.getValor() == null || ano1.getValor().length() == 0){    
                an1= new Long("0");
            }else{
                an1= new Long(ano1.getValor());
            }
        // The last field in totalRubroAno receives the result. Both loops therefore stop one short
        // of it, and sum[last] is never filled.
        for (int i=0; i<suma.length-1; i++) {
             if(suma[i].getValor() == null || suma[i].getValor().length() == 0){    
                sum[i]= new Long("0");
             }else{
                sum[i] =  new Long(suma[i].getValor());
             }
         }
         for (int i=0; i<sum.length-1; i++) {
            resullong=(resullong)+(sum[i]);
        }
         // The result is the other fields plus the value of padre. With fields 10 and 20 and padre
         // 5, the last field gets 35. Blank fields count as zero; non-numeric text throws
         // NumberFormatException.
         resul=resullong+an1;
         (suma[suma.length-1]).setValor(resul+""); 
    } 
 
      
    /**
     * Método que valida el porcentaje Máximo permitido.
     */
    private void validarPorcentajeMaximo(){
        SbTextField campo=(SbTextField)padre;
        String texto=campo.getText().trim();
        try{
            if(texto.length()>0){
               // Both 0 and 100 are accepted. Non-numeric text only moves focus back, with no
               // message, and this check never touches estadoError.
               if ((Double.valueOf(texto).doubleValue())>100 || (Double.valueOf(texto).doubleValue())<0){
                   campo.requestFocus();

            JOptionPane.showMessageDialog(null,"El rango de porcentaje debe estar entre 0 y 100.\nPor favor corrija.","Error",JOptionPane.ERROR_MESSAGE);
               }
            }
        }catch (NumberFormatException err) { 
            campo.requestFocus();
        }
    }
    /** 
     * Valida que el número de meses ingresados por un usuario no sea mayor a 
     * los meses que dura el proyecto
     */
    private void ValidaNumeroMesesProyecto(){
        SbTextField campo=(SbTextField)padre;
        String maximo=((SbCampo)numeroMeseProyecto[0]).getValor();
        String texto=campo.getText().trim();
        // The check is skipped while the field or the project duration is blank, or while the
        // duration is zero. Otherwise the value must lie in 1..maximo.
        if ((texto.length()>0 && maximo.length()>0 && Integer.valueOf(maximo).intValue()!=0) && (Integer.valueOf(texto).intValue()>Integer.valueOf(maximo).intValue()  || Integer.valueOf(texto).intValue()<=0)){
            campo.requestFocus();
            JOptionPane.showMessageDialog(null,"El número de meses debe estar dentro del rango de 1 a la duración en meses del proyecto " + maximo + ".\nCorrija.","Error",JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /** 
     * Valida que el número de semanas ingresadas por el usuario no sea mayor a 
     * la duración aproximada en semanas del proyecto
     */
    private void ValidaNumeroSemanasProy(){
        SbTextField campo=(SbTextField)padre;
        String maximo=((SbCampo)numeroMeseProyecto[0]).getValor();
        String texto=campo.getText().trim();
        // Unlike the month check, maximo is parsed whenever the field is non-empty, so it must
        // hold an integer then. The value must lie in 1..maximo.
        if (texto.length()>0 && (Integer.valueOf(texto).intValue()>Integer.valueOf(maximo).intValue() || Integer.valueOf(texto).intValue()<=0)){
            campo.requestFocus();
            JOptionPane.showMessageDialog(null,"El número de semanas debe estar dentro del rango de 1 a la duración aproximada en semanas del proyecto " + maximo + ".\nCorrija.","Error",JOptionPane.ERROR_MESSAGE);
        }
    }

    
    /**
     * Método que valida la fecha según el rango dia-mes-año
     * 
     * tipovalidacion=1 admite años desde 1000 hasta el año actual.
     * tipovalidacion=2 admite años desde 1000 hasta tres años después del actual.
     */
    
    public void ValidaFecha(int tipovalidacion){
         
        SbTextField campo=(SbTextField)padre;
        String texto=campo.getText().trim();
        String dd=null;
        String mm=null;
        String aa=null;
        int ano=0;
        int mes=0;
        int dia=0;
        int vf=0;
         if(texto.trim().compareTo("")!=0){
            // All non-digits are stripped, so "02/09/1997", "02-09-1997" and "02091997" are all
            // accepted. "2/9/1997" leaves only six digits and fails the length check.
            texto=this.soloNumeros(texto);
            if (texto.trim().length()>1 && texto.length()==8 ){
                aa = texto.substring(4,8);// año.
                mm = texto.substring(2,4);// mes.
                dd = texto.substring(0,2);// dia.
                ano=new Integer(aa).intValue();
                mes=new Integer(mm).intValue();
                dia=new Integer(dd).intValue();
                if(tipovalidacion==1)
                    vf=validaFecha(ano, mes, dia);
                else
                    vf= validaFecha2(ano, mes, dia);
                if (vf==0){
                    // Only a valid date is rewritten in dd/mm/aaaa form; an invalid one keeps the
                    // text as typed.
                    campo.setText(new String(dd+"/"+mm+"/"+aa));
                }
                switch(vf){
                    case 0:
                        this.setEstadoError(false);
                        break;
                    case 1:
                        campo.requestFocus();
                        JOptionPane.showMessageDialog(null,"El año que intenta ingresar ("+ano+") " +
                        "es Incorrecto. Por favor corríjalo.","Error",JOptionPane.ERROR_MESSAGE);
                        this.setEstadoError(true);
                        break;
                    case 2:
                        campo.requestFocus();
                        JOptionPane.showMessageDialog(null,"El día que intenta ingresar está equivocado ("+dia+"). " +
                        "Por favor corríjalo.","Error",JOptionPane.ERROR_MESSAGE);
                        this.setEstadoError(true);
                        break;
                    case 3:
                        campo.requestFocus();
                        JOptionPane.showMessageDialog(null,"El mes que intenta ingresar está equivocado ("+mes+"). " +
                        "Por favor corríjalo.","Error",JOptionPane.ERROR_MESSAGE);
                        this.setEstadoError(true);
                        break;
                 }
               }else{
                    campo.requestFocus();
                    JOptionPane.showMessageDialog(null,"La fecha debe llevar el formato (dd/mm/aaaa). Ejemplo: (02/09/1997).","Error",JOptionPane.ERROR_MESSAGE);
                        this.setEstadoError(true);
               }
           }
     
     }
    
    /**
     * Returns 0 for a valid date, 1 for a bad year, 2 for a bad day and 3 for a bad month. Years
     * must run from 1000 up to the current calendar year.
     */
    public  int validaFecha(int ano, int mes, int dia){
         Calendar fecha= Calendar.getInstance();
         if (ano==0 && mes==0 && dia==0){
           return 1;
         }
         if((ano<1000)||(ano>fecha.get(Calendar.YEAR))){
           return 1;
         }
         if((((mes == 4) || (mes == 6) || (mes == 9) || (mes == 11)) && ((dia < 1) || (dia > 30)))){
           return 2;
         }
         if((((mes == 1) || (mes == 3) || (mes == 5) || (mes == 7) || (mes == 8) || (mes == 10) || (mes == 12))&&
             ((dia < 1) || (dia > 31)))){
         return 2;
         }
        		
         if (mes == 2){
           // This is the Gregorian leap rule: 2000 allows 29 February, while 1900 does not.
           if ((ano % 4 == 0) && ((ano % 100 != 0) || (ano % 400 == 0))){
               if((dia < 1) || (dia > 29)){
                 return 2; 
               }
            }else{
               if ((dia < 1) || (dia > 28)){
                  return 2;
               }
            }
         }
         // The month range is checked last. A month outside 1 to 12 matches none of the day rules
         // above, so it still reaches this check and returns 3.
         if ((mes<1) || (mes>12)){
          return 3;
         }
         return 0;   
    }
    
    /**
     * Same rules and return codes as validaFecha, except that the upper year limit is the current
     * year plus three.
     */
    public  int validaFecha2(int ano, int mes, int dia){
         Calendar fecha= Calendar.getInstance();
         if (ano==0 && mes==0 && dia==0){
           return 1;
         }
         if((ano<1000)||(ano>(fecha.get(Calendar.YEAR)+3))){
           return 1;
         }
         if((((mes == 4) || (mes == 6) || (mes == 9) || (mes == 11)) && ((dia < 1) || (dia > 30)))){
           return 2;
         }
         if((((mes == 1) || (mes == 3) || (mes == 5) || (mes == 7) || (mes == 8) || (mes == 10) || (mes == 12))&&
             ((dia < 1) || (dia > 31)))){
         return 2;
         }
        		
         if (mes == 2){
           if ((ano % 4 == 0) && ((ano % 100 != 0) || (ano % 400 == 0))){
               if((dia < 1) || (dia > 29)){
                 return 2; 
               }
            }else{
               if ((dia < 1) || (dia > 28)){
                  return 2;
               }
            }
         }
         if ((mes<1) || (mes>12)){
          return 3;
         }
         return 0;   
    }
    
     /**
     * Método Valida el número de Digito de verificación de Nit.
     *
     */
    private void digitoVerificacion(){
        SbTextFieldBase sbt=(SbTextFieldBase)padre;
        String p_nit=((SbCampo)validarDigito[0]).getValor().trim();
        // Each of the 15 padded digits is multiplied by the weight at the same position, so this
        // table's order must match the left-to-right digit order.
        long pa[] = {71,67,59,53,47,43,41,37,29,23,19,17,13,7,3};
        String rest = new String();
        String cadenaf = new String();
        int y = 0;
        int i = 0;
        long acum = 0;
        long resto = 0;
        long verificador = 0;
        p_nit=p_nit.trim();

        long elementos= p_nit.length(); 
        // A NIT shorter than 15 characters is left-padded with zeros, so "123" becomes twelve
        // zeros followed by "123". When it is longer than 15, faltante is negative, no padding is
        // added and only the first 15 characters are weighted.
        long faltante = 15 - elementos;
        cadenaf = p_nit;
        // With an empty NIT nothing is checked and estadoError keeps its previous value.
        if(p_nit.length()!=0){
            // Ajustar cadena de 15 caracteres los que falten en ceros...
            for(i = 1; i <= faltante; i++){
                rest = rest +"0";
            }
            cadenaf = rest + cadenaf ;
            // Calculo de los digitos.
            for(i = 0; i<= 14; i++){
                char[]t={cadenaf.charAt(i)};
                // Any non-digit character in the NIT throws NumberFormatException here.
                y = new Integer(new String(t)).intValue();
                acum = acum + (pa[i] * y); 
                y = 0;
            }
            // A remainder of 0 gives digit 0, and a remainder of 1 gives digit 1. Any other
            // remainder r gives 11 - r; for example, a remainder of 4 gives 7. The computed digit
            // is therefore always between 0 and 9.
            resto = Math.round(acum % 11);
            // Comprobar si puede generarse digito correcto.
            if(resto == 0){
                verificador = 0;
            }else if( resto == 1){
                verificador = 1;
            }else{
                verificador = 11 - (int)resto;
            }
            
            // Mostrar mensaje segun el resultado del calculo.
            int datoDigitado;
            // An empty digit field becomes -1, which never equals a computed digit, so leaving it
            // blank always reports an error.
            if (sbt.getValor().trim().length()!=0)
                datoDigitado= new Integer(sbt.getValor()).intValue();
            else
                datoDigitado = -1;
            
            if(datoDigitado==verificador){
                this.setEstadoError(false);
            }else{
                this.setEstadoError(true);
                sbt.requestFocus();
                JOptionPane.showMessageDialog(null,"El dígito de verificación no corresponde con el NIT digitado.\nEl dígito correcto es: "+verificador,"Error",JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    /**
     * Method validates for proper e-mail format.
     */
    private void validarMail() {
       String mData = new String(((JTextComponent)padre).getText());
       mData=mData.trim();
       int atpos = mData.indexOf('@');
       int dotpos = mData.lastIndexOf('.');
       int lastchar = mData.length() - 1;
       if(mData.length()!=0){
            if ((atpos == -1 || dotpos == -1) || (atpos == 0)||mData.lastIndexOf('@')!=atpos || mData.indexOf(' ')!=-1 || mData.indexOf(',')!=-1 || dotpos < atpos + 1 || dotpos == atpos + 1 || dotpos == lastchar) {
               this.setEstadoError(true);
               ((JComponent)padre).requestFocus();
               JOptionPane.showMessageDialog(null,"Corrija su direccion de correo electrónico.\n","Alerta",JOptionPane.ERROR_MESSAGE);
            }else{
               this.setEstadoError(false);
            }
        }else{
         this.setEstadoError(false);
        }
    }
    
     /**
     * Method validates for proper numeric format.
     */
    private void validarNegativo() {
       String mData = new String(((JTextComponent)padre).getText());
       mData=mData.trim();
       int atpos = mData.indexOf('-');
       int dotpos = mData.lastIndexOf('-');
       int lastchar = mData.length() - 1; 
       if(mData.length()!=0){          
            // Accepts at most one minus sign, only in first position and not on its own: "-5"
            // passes, while "5-", "--5" and "-" fail. The other characters are not checked.
            if (atpos != dotpos || (atpos != 0 && atpos != -1) || ( mData.length()==1 && atpos!=-1)) {
               this.setEstadoError(true);
               ((JComponent)padre).requestFocus();
               JOptionPane.showMessageDialog(null,"Corrija el formato numérico del campo.\n","Alerta",JOptionPane.ERROR_MESSAGE);
            }else{
               this.setEstadoError(false);
            }
        }else{
         this.setEstadoError(false);
        }
    }
    
      /**
     * Method validates for proper numeric format.
     */
    private void validarPorcentaje() {
       String mData = new String(((JTextComponent)padre).getText());
       mData=mData.trim();
       int atpos = mData.indexOf('.');
       int dotpos = mData.lastIndexOf('.');
       int lastchar = mData.length() - 1; 
       // Primer condicional de la validación para el campo
       if(mData.length()!=0){          
            if (atpos != dotpos) {
               this.setEstadoError(true);
               ((JComponent)padre).requestFocus();
               JOptionPane.showMessageDialog(null,"Corrija el formato numérico del campo, \n no puede contener más de un punto Como separador decimal","Alerta",JOptionPane.ERROR_MESSAGE);
            }else{
               this.setEstadoError(false);
            }
        }else{
         this.setEstadoError(false);
        }
          // Segundo condicional de la validación para el campo
      if(mData.length()==1){          
            if (mData.toString().equals(".")==true)  {
               this.setEstadoError(true);
               ((JComponent)padre).requestFocus();
               JOptionPane.showMessageDialog(null,"Corrija el formato numérico del campo, \n no puede guardar sólo el separador decimal","Alerta",JOptionPane.ERROR_MESSAGE);
            }else{
               this.setEstadoError(false);
            }
        }else if(mData.length()==0){
         this.setEstadoError(false);
        }
    }
    
     /**
      * Método para validar el Tiempo en el cual proyecta las Ventas
      */
       private void ValidaTiempoVentas(){
           // Loads the period numbers 1..N into dependientes[0]: 12 for Mes, 6 for Bimestre, 4 for
           // Trimestre and 2 for Semestre. Any other text leaves that combo untouched, and nothing
           // happens while no item or an empty item is selected.
           if (((SbComboBox)padre).getSelectedIndex()!=-1 &&((SbComboBox)padre).getSelectedItem().toString().compareTo("")!=0){
               String valor=((SbComboBox)padre).getSelectedItem().toString();
               SbComboBox sb=(SbComboBox)dependientes[0];
               if (valor.compareTo("Mes")==0){
                   String []mes={"1","2","3","4","5","6","7","8","9","10","11","12"};
                   sb.cargarArreglo(mes);
               }else{
                   if (valor.compareTo("Bimestre")==0){
                       String []bimestre={"1","2","3","4","5","6"};
                       sb.cargarArreglo(bimestre);
                   }else{
                       if (valor.compareTo("Trimestre")==0){
                           String []trimestre={"1","2","3","4"};
                           sb.cargarArreglo(trimestre);  
                       }else{
                           if (valor.compareTo("Semestre")==0){
                               String []semetre={"1","2"};
                               sb.cargarArreglo(semetre); 
                           }
                       }
                   }
               }
           }
       }
      
    /**
     * Método que realiza la dependencia entre dos campos.
     */
    private void validarDepende(){
        // Without campoDeDependencia set, no dependent combo is reloaded and only a console notice
        // is printed.
        if (getCampoDeDependencia()!=null){
            for (int i=0;i<dependientes.length;i++){
                Object[] valores;
                Object[] pos; 

    // Crea el arreglo con la posición del campo actual y la referencia que debe 
    // consultar, de esta forma se crea una jerarquia de combos
    if (((SbComboBox)padre).getPosicionesConsultaHDB()!=null && ((SbComboBox)padre).getValoresConsulta()!=null){
        // The filter is the parent's own query positions and values plus one more pair:
        // campoDeDependencia matched against the ID of the selected item. Without earlier
        // positions, the filter holds only that pair.
        int tamano= ((SbComboBox)padre).getPosicionesConsultaHDB().length+1;
        valores=new Object[tamano];
        pos= new Object[tamano];
        for(int j=0;j<tamano-1;j++){
           valores[j]=((SbComboBox)padre).getValoresConsulta()[j];
           pos[j]=((SbComboBox)padre).getPosicionesConsultaHDB()[j];
        }
        valores[tamano-1]=((SbComboBox)padre).getID(((SbComboBox)padre).getSelectedIndex());
           pos[tamano-1]=this.getCampoDeDependencia();
      }else{
        valores=new Object[1];
        pos= new Object[1];
        valores[0]=((SbComboBox)padre).getID(((SbComboBox)padre).getSelectedIndex());
        pos[0]=this.getCampoDeDependencia();    
        }
             // The current value is saved before the items are cleared and re-selected after the
             // reload. This way the choice survives whenever it still exists in the filtered list.
             String temp= ((SbComboBox)dependientes[i]).getValor();   
             ((SbComboBox)dependientes[i]).removeAllItems();                 
     // Si hay campo de ordenamiento, el combo dependiente se carga ordenado por él
            if (this.getCampoOrdenar()!=null && this.getCampoOrdenar().compareTo("")!=0)         
                ((SbComboBox)dependientes[i]).cargarComboArchivo(((SbComboBox)dependientes[i]).getNombreArchivo(), valores, pos,this.getCampoOrdenar());               
            else
                ((SbComboBox)dependientes[i]).cargarComboArchivo(((SbComboBox)dependientes[i]).getNombreArchivo(), valores, pos);  
            
            ((SbComboBox)dependientes[i]).setSelectedItem(temp);  
            }
        }else{
         System.out.println("##########DEBE ASIGNAR CAMPO DE DEPENDENCIA#######################");
        }
    }
     /**
     * Method that validates for proper alphanumeric.
     */
    private void validarAlphaNum() {
        ((JComponent)padre).requestFocus();
        // No content is inspected: each time this runs it refocuses the field and shows the
        // message.
        JOptionPane.showMessageDialog(null,"El campo puede tener caracteres y números.\n","Alerta",JOptionPane.ERROR_MESSAGE);
    }    
     /**
     * Method that counts number of words in a field.
     */
    private void numeroPalabras() {
        SbTextField sb=(SbTextField)padre;
        boolean error=false;
        if(sb.getText().trim().length()!=0){
            StringTokenizer st = new StringTokenizer(sb.getText().trim());
            int j=0;
            while (st.hasMoreTokens()) {
                j++;
                st.nextToken();
            }
            // More than five whitespace-separated words shows the message, and estadoError is not
            // changed.
            if(j>5){
                error=true;
            }
            if(error){
                ((JComponent)padre).requestFocus();
                JOptionPane.showMessageDialog(null,"Los campos deben tener máximo cinco palabras.\n","Alerta",JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * @return Returns the arrayValidaciones.
     */
    private ArrayList getArrayValidaciones() {
        return arrayValidaciones;
    }
    /**
     * @param arrayValidaciones The arrayValidaciones to set.
     */
    private void setArrayValidaciones(ArrayList arrayValidaciones) {
        this.arrayValidaciones = arrayValidaciones;
    }
    /**
     * Método que agrega una validacion a la lista de validaciones.
     */
    public void addValidacion(int validacion){
         getArrayValidaciones().add(new Integer(validacion));
    }
    
    /**
     * Each call appends the code even if it is already present, so a duplicate runs twice per
     * pass. VALIDARDEPENDE and VALIDARTIEMPOSVENTAS share dependientes, and the month and week
     * checks share numeroMeseProyecto. Registering the second of a pair replaces the fields of the
     * first.
     */
    public  void addValidacion(int validacion,SbCampo[]camposRq){
        getArrayValidaciones().add(new Integer(validacion));
        if(validacion==VALIDARDIGITOVERIFICACION){
            this.validarDigito=camposRq;
        }
        if(validacion==VALIDARDEPENDE){
              this.dependientes=camposRq;
        }
         if(validacion==VALIDARTIEMPOSVENTAS){
            this.dependientes=camposRq;
        }
        if(validacion==VALIDARNITCAMBIADO){
            this.nitCambiado=camposRq;
        }
         if(validacion==VALIDARVERHORAS){
            this.verHoras=camposRq;
        }
         if(validacion==VALIDARVERCLASIF){
            this.verClasificacion=camposRq;
        }        
         if (validacion==VALIDARTOTALRUBACT){
           this.totalRubroActividad=camposRq;
         }
         if (validacion==VALIDARRUBROANO){
           this.totalRubroAno=camposRq;
         }
         if (validacion==VALIDARPORCENTAJEIMPACTO){
            this.porcentajeImpacto=camposRq;
         }
        if(validacion==VALIDARNUMEROMESEPROY){
            this.numeroMeseProyecto=camposRq;
         }
         if(validacion==VALIDARNUMEROSEMAPROY){
            this.numeroMeseProyecto=camposRq;
         }
         if (validacion==VALIDAREXISTECRONO){
                this.generico=camposRq;
         }
         if (validacion==VALIDARANOIMPACTO){
                this.anoImpactos=camposRq;
         }
   }
    
      public boolean poseeValidacion(int validacion){
           for (int i=0; i<getArrayValidaciones().size(); i++) {
            // La posición de los elementos en el arrayList es del tipo  (Integer)
            int tmp=((Integer)getArrayValidaciones().get(i)).intValue();
            if ( tmp==validacion )
               return true;
            }
            return false;
    }
    
    public void removeValidacion(int validacion){
        // ArrayList.remove(Object) drops only the first matching entry. Removing one member of a
        // pair that shares an array also clears that array for the other member.
        getArrayValidaciones().remove(new Integer(validacion));
        if(validacion==VALIDARDIGITOVERIFICACION){
           this.validarDigito=null; 
        }
        if( validacion==VALIDARDEPENDE){
              this.dependientes=null;
        }
         if( validacion==VALIDARTIEMPOSVENTAS){
                this.dependientes=null;
         }
        if(validacion==VALIDARNITCAMBIADO){
            this.nitCambiado=null;
        }
         if(validacion==VALIDARVERHORAS){
             this.verHoras=null;
        }
         if(validacion==VALIDARVERCLASIF){
            this.verClasificacion=null;
        }
         if (validacion==VALIDARTOTALRUBACT){
            this.totalRubroActividad=null;
        }
          if(validacion==VALIDARPORCENTAJEIMPACTO){
            this.porcentajeImpacto=null;
        }
          if(validacion==VALIDARNUMEROMESEPROY){
            this.numeroMeseProyecto=null;
        }
         if(validacion==VALIDARNUMEROSEMAPROY){
            this.numeroMeseProyecto=null;
         }
         if (validacion==VALIDAREXISTECRONO){
                this.generico=null;
         }
        
    }
      /**
     * Retorna el estado de error.
     */
    public boolean isEstadoError() {
        return this.estadoError;
    }
    
    public void setEstadoError(boolean estadoError){
        this.estadoError=estadoError;
        
    }
    
     // quitar los caracteres no numericos de una cadena..
    private String soloNumeros(String str){
        String resultadoFinal= new String(str);
        char upper[]= str.toCharArray();
        char caracteresValidados[]= new char[upper.length];
        int subIndice= 0;
        for(int i=0;i < upper.length;i++){
            if(Character.isDigit(upper[i]))
                caracteresValidados[subIndice++]=upper[i];
        }
        resultadoFinal= new String(caracteresValidados);
        // The buffer is as long as the input, so its unused slots stay as the char zero. trim()
        // strips them because it removes every char up to the space. For "02/09/1997" the buffer
        // holds eight digits and two zero chars, and the result is "02091997".
        return resultadoFinal.trim();
    }
    
    private SbForma getFormaProyecto(SbComboBox combo){
        try {
            // Reflection calls getPadre() on the combo's parent container. Any reflection failure
            // is printed and null is returned, while a result that is not an SbForma throws
            // ClassCastException.
            Method metodo = combo.getParent().getClass().getMethod("getPadre",null);
            Object obj=metodo.invoke(combo.getParent(),null);
            SbForma sbforma=(SbForma)obj;
            return sbforma;
        }catch (SecurityException e1) {
            e1.printStackTrace();
             return null;
        }catch (NoSuchMethodException e1) {
            e1.printStackTrace();
            return null;
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }catch (InvocationTargetException e) {
                e.printStackTrace();
             return null;
        }
    } 
    
  /**
     * Carga el valor que se utiliza para identificar el campo del cual depende la
     * validación
     */    
    public void setCampoDeDependencia(String campo){
        this.campoDeDependencia =campo;
    }   
 // Retorna el campo de dependencia
    public String getCampoDeDependencia() {
        return this.campoDeDependencia;
    }
    
   
    // Campo por el cual se ordenan los items de los combos dependientes
    public void setCampoOrdenar(String campo){
        this.campoOrden =campo;
    }   
    
    public String getCampoOrdenar() {
        return this.campoOrden;
    }
}
