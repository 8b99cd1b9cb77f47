package renvovo;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.proyecto.RegistroProyectoDB;

import java.io.BufferedWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import ralvoto.SbRegistroHSQLDB;

import widgets.SbComboBox;

/**
 * <p>Title: MetodosStaticos </p>
 * <p>Description: Librería de métodos estáticos utilizada por el sistema de Formulación, para acceder a los datos </p>
 */
public class MetodosStaticos
{
    /** Determina la fecha actual año, mes, dia etc de la maquina en la cual corre el aplicativo */
    public static Calendar fecha = Calendar.getInstance();

    /**
     * retorna el valor de un campo de la entidad en la tabla PRY_ENTIDADES
     * @param entidad Integer identificador de la entidad como llave primaria de la tabla PRY_ENTIDADES
     * @param retorno String nombre del campo que se quiere obtener
     * @return String el valor del campo, o una cadena vacia si no existe
     */
    public static String nombreEntidad(Integer entidad, String retorno)
    {
        try
        {
            Object[] valores =
            {
                entidad
            };
            Object[] campos =
            {
                "ID"
            };
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ENTIDADES", valores, campos);
            // Only the first row matching ID is used. An SQL error and a missing row both give an
            // empty string, so callers cannot tell them apart.
            if (resultado.next())
            {
                return resultado.getObject(retorno).toString();
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            return new String();
        }
        return new String();
    }

    /**
     * retorna el valor de un campo de la primera fila encontrada en una tabla de la base de datos del proyecto
     * @param campos Object[] campos de la condicion
     * @param valores Object[] valores de la condicion
     * @param retorno String campo que se quiere obtener
     * @param tabla String nombre de la tabla
     * @return String el valor del campo, o una cadena vacia si no existe
     */
    public static String retornaDescriocionFD(Object[] campos, Object[] valores, String retorno, String tabla)
    {
        try
        {
            // Same lookup as retornaDescriocionBD, but against the project database through
            // conexion_2.
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla, valores, campos);
            if (resultado.next())
            {
                return resultado.getObject(retorno).toString();
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            return new String();
        }
        return new String();
    }
    /**
     * retorna el valor de un campo de la primera fila encontrada en una tabla de la base de datos de configuracion
     * @param campos Object[] campos de la condicion
     * @param valores Object[] valores de la condicion
     * @param retorno String campo que se quiere obtener
     * @param tabla String nombre de la tabla
     * @return String el valor del campo, o una cadena vacia si no existe
     */
    public static String retornaDescriocionBD(Object[] campos, Object[] valores, String retorno, String tabla)
    {
        try
        {
            // Runs against the configuration database through ConexionHsqldb.conexion.
            ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(tabla, valores, campos);
            if (resultado.next())
            {
                return resultado.getObject(retorno).toString();
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            return new String();
        }
        return new String();
    }

    /**
     * Retorna el valor de la primera columna de la consulta
     * @param campos Object[] campos de la tabla donde se ejecuta el select ej: con valor|valor2 => campos son campo1|campo2
     * @param valores Object[] valores para la consulta.ej: donde con valor|valor2 => valores son valor1|valor2
     * @param retorno String campo que se quiere traer de la consulta, sera solo uno ej: si con valor|valor2 => retorno es campo1
     * @param tabla String nombre de la tabla donde se ejecuta el select ej:donde con valor|valor2 => tabla es tabla1
     * @return String el valor que se solicito en retorno
     **/
    public static String retornaValor(Object[] campos, Object[] valores, String retorno, String tabla)
    {
        try
        {
            // Only the column named in retorno is selected, so the value is read by position 1.
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla, retorno, valores, campos, null);
            if (resultado.next())
            {
                // Prints the column name to standard output with no newline.
                System.out.print(resultado.getMetaData().getColumnName(1));
                return resultado.getObject(1).toString();
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            return new String();
        }
        return new String();
    }
    /**
     * Convierte un monto a long: un monto nulo o vacío vale 0
     */
    public static long montoLong(String monto)
    {
        // Null or empty means 0. Any other text must be a plain integer, so "1,000" or "12.5"
        // throws NumberFormatException.
        if (monto == null || monto.compareTo("") == 0)
            return 0;
        return Long.parseLong(monto);
    }

    /**
     * Calcula el valor del parametro calculo y numero comparado con porcentaje
     * @param calculo double valor que se quiere comparar
     * @param total double valor con el que se quiere comparar
     * @return String valor calculado
     */
    public static String calcularTotal(double calculo, double total)
    {
        String resultado = "0";
        double tot = (double) 0;
        // The decimal separator is forced to '.'; the grouping separator comes from the default
        // locale.
        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
        unusualSymbols.setDecimalSeparator('.');
        String strange = "#,##0.##";
        DecimalFormat nf = new DecimalFormat(strange, unusualSymbols);
        // The result is a percentage with up to two decimals. 25 of 200 gives "12.5", 1 of 3 gives
        // "33.33", and 1500 of 10 gives "15,000" with a ',' grouping separator. A total of zero or
        // less gives "0" instead of dividing.
        if (total > 0)
        {
            tot = (calculo / total) * 100;
            resultado = nf.format(tot);
        }
        else
        {
            resultado = nf.format(0);
        }
        return resultado;
    }

    /**
     * Verifica si existe un registro para un proyecto y  si esta poblado el campo número
     * @param tabla String nombre del registro de la tabla que se desa bucar
     * @param retorno String nombre de la columna que se desea verificar si tiene informacion
     * @return boolean si existe el registro en la tabla y si ya se encuentra informacion en el campo
     */
    public static boolean existeRegistroCampo(String tabla, String retorno)
    {
        Object[] campos =
        {
            "ID"
        };
        // The row is keyed by ID equal to the active project id, not by a PROYECTOID column.
        Object[] valores =
        {
            Inicial.getProyectoId()
        };
        try
        {
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla, valores, campos);
            if (resultado.next())
            {
                // True only when the row exists and the column is neither null nor empty text.
                if ((resultado.getObject(retorno)!= null) && (resultado.getObject(retorno).toString().compareTo("") != 0))
                {
                    return true;
                }
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            return false;
        }
        return false;
    }
    /**
     * Verifica si existe un rubro para apoyo para trabajadores
     * @return String el rubro encontrado, o null si no existe
     */
    public static String existeRubro()
    {
    	// The flag is given with its own quotes, as a SQL literal.
    	Object[] val = new Object[]
        {
			Formulario2004.getInstitucionId(),
			getConvocatoria(),
			"'S'"
        };

        String[] pos = new String[]
        {
            "INSTITUCION_ID",
            "CONVOCATORIA_ID",
            "CAMPESINO_TRABAJADOR"
        };

        Object[] val1 = new Object[]
        {
            null
        };

        String[] pos1 = new String[]
        {
            "DETALLEPRESUPUESTOID"
        };

        try
        {
            ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_RUBROS", val, pos);
            boolean encontro = false;
            // Walks the rubros in order and stops at the first whose CUADRO_PRESUPUESTO_ID appears
            // as DETALLEPRESUPUESTOID in PRY_RUBROS of the project database. No rows or no match
            // gives null.
            do
            {
            	if (resultado.next())
            	{
                	val1[0] = resultado.getObject("CUADRO_PRESUPUESTO_ID");

                	encontro = existeRegistro("PRY_RUBROS", val1, pos1);
            	}
            	else
            	{
            		return null;
            	}
            }
            while (!encontro);
            // The cursor still points at the matching row, because the loop exits right after a
            // successful next().
            return resultado.getString("RUBRO");
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Obtiene el id de convocatoria para el proyecto actual
     * @return Integer id de la convocatoria, o -1 si no tiene
     */
    private static Integer getConvocatoria()
    {
    	String tmp = ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS",  Inicial.getProyectoId(), "convocatoria");

    	// A missing or empty value gives -1; non-numeric text throws NumberFormatException.
    	if( tmp != null && tmp.length() != 0 )
    	{
    		return new Integer( tmp );
    	}

    	return new Integer( -1 );
    }

    /**
     * obtiene el rol (rol_entidad) de la entidad seleccionada del proyecto (proyectoActiva)
     * @param entidad Integer identificador de la entidad en la tabla PRY_ENTIDADES
     * @return String el rol de la entidad asignado en la tabla PRY_ROLES_ENTIDADES
     */
    public static String rolentidad(Integer entidad)
    {
        try
        {
            String entidadRole = null;
            Object[] valores =
            {
                entidad
            };
            Object[] campos =
            {
                "ENTIDAD"
            };
            // Searches by ENTIDAD and returns the ID of the first match; entidadRolentidad and
            // role search the same table by ID instead.
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ROLES_ENTIDADES", valores, campos);
            if (resultado.next())
            {
                if ((resultado.getObject("ID")!= null) && (resultado.getObject("ID").toString().compareTo("") != 0))
                {
                    entidadRole = resultado.getObject("ID").toString();
                    resultado.close();
                    resultado = null;
                    return entidadRole;
                }
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            return new String();
        }
        return new String();
    }
    /**
     * obtiene la entidad asociada a un rol de la tabla PRY_ROLES_ENTIDADES
     * @param entidad Integer identificador del registro en la tabla PRY_ROLES_ENTIDADES
     * @return String la entidad asignada en la tabla PRY_ROLES_ENTIDADES
     */
    public static String entidadRolentidad(Integer entidad)
    {
        try
        {
            String entidadRole = null;
            Object[] valores =
            {
                entidad
            };
            Object[] campos =
            {
                "ID"
            };
            // The reverse of rolentidad: maps a PRY_ROLES_ENTIDADES ID to its ENTIDAD.
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ROLES_ENTIDADES", valores, campos);
            if (resultado.next())
            {
                if ((resultado.getObject("ENTIDAD")!= null) && (resultado.getObject("ENTIDAD").toString().compareTo("") != 0))
                {
                    entidadRole = resultado.getObject("ENTIDAD").toString();
                    resultado.close();
                    resultado = null;
                    return entidadRole;
                }
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            return new String();
        }
        return new String();
    }

    /**
     * obtiene el rol (rol entidad) de la entidad seleccionada del proyecto (proyectoActiva)
     * @param entidad Integer identificador del registro en la tabla PRY_ROLES_ENTIDADES
     * @return String el rol de la entidad asignado en la tabla PRY_ROLES_ENTIDADES
     */
    public static String role(Integer entidad)
    {
        try
        {
            String entidadRole = null;
            Object[] valores =
            {
                entidad
            };
            Object[] campos =
            {
                "ID"
            };
            // Same ID lookup as entidadRolentidad, returning ROLE.
            ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ROLES_ENTIDADES", valores, campos);
            if (resultado.next())
            {
                if ((resultado.getObject("ROLE")!= null) && (resultado.getObject("ROLE").toString().compareTo("") != 0))
                {
                    entidadRole = resultado.getObject("ROLE").toString();
                    resultado.close();
                    resultado = null;
                    return entidadRole;
                }
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            return new String();
        }
        return new String();
    }

    /**
     * Codifica un texto para incluirlo dentro de una etiqueta XML
     * @param contenido String con el texto a codificar
     * @return String el texto con los caracteres especiales de XML escapados
     */
    public static String codificar(String contenido)
    {
        // Null is returned unchanged.
        if (contenido != null)
        {
            int tam = contenido.length();
            String t = "";
            String retorno = "";
            char c;
            for (int i = 0; i < tam; i++)
            {
                c = contenido.charAt(i);
                // Only '&', '<' and '>' are escaped; quotes are left as they are, which suits
                // element content. Typographic dashes, quotes, bullets and ellipses become plain
                // ASCII, and the ellipsis becomes three characters.
                switch (c)
                {
                    case '&':
                        t = "&amp;";
                        break;
                    case '<':
                        t = "&lt;";
                        break;
                    case '>':
                        t = "&gt;";
                        break;
                    case '\u2013':
                        t = "-";
                        break;
                    case '\u2018':
                        t = "'";
                        break;
                    case '\u2019':
                        t = "'";
                        break;
                    case '\u201c':
                        t = "\"";
                        break;
                    case '\u201d':
                        t = "\"";
                        break;
                    case '\u2022':
                        t = "'";
                        break;
                    case '\u2026':
                        t = "...";
                        break;
                    default:
                        t = String.valueOf(c);
                }
                retorno += t;
            }
            return retorno;
        }
        return contenido;
    }
    
    /**
     * Codifica solo las descripciones (que van dentro de CDATA), reemplazando
     * caracteres tipograficos; para los demas campos se utiliza el metodo codificar
     * 
     * @param contenido String con el texto a codificar
     * @return String el texto codificado
     */
    public static String codificarDescripcion(String contenido)
    {
        // contenido must not be null, since length() throws NullPointerException.
        int tam = contenido.length();
        String t = "";
        String retorno = "";
        char c;
        for (int i = 0; i < tam; i++)
        {
            c = contenido.charAt(i);
            // No XML escaping is done, because the text is placed in CDATA; '&' and '<' stay as
            // they are.
            switch (c)
            {
                case '\u2013':
                    t = "-";
                    break;
                case '\u2018':
                    t = "'";
                    break;
                case '\u2019':
                    t = "'";
                    break;
                case '\u201c':
                    t = "\"";
                    break;
                case '\u201d':
                    t = "\"";
                    break;
                case '\u2022':
                    t = "'";
                    break;
                case '\u2026':
                    t = "...";
                    break;
                default:
                    t = String.valueOf(c);
            }
            retorno += t;
        }
        return retorno;
    }

    /**
     * retorna el nombre del Registro codificado con el id DEL REGISTRO DE la tabla base de datos sqlcfg
     * @param campos Object[] campos de la tabla donde se ejecuta el select ej:donde con valor|valor2 => campos son campo1|campo2
     * @param valores Object[] valores para la consulta.ej: donde con valor|valor2 => valores son valor1|valor2
     * @param retorno String campo que se quiere traer de la consulta, sera solo uno ej: si con valor|valor2 => retorno es campo1
     * @param tabla String nombre de la tabla donde se ejecuta el select ej:donde con valor|valor2 => tabla es tabla1
     * @return String
     */
    public static String nombreRegistroBD(Object[] campos, Object[] valores, String retorno, String tabla)
    {
        String nombre = null;
        try
        {
            ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(tabla, valores, campos);
            if (resultado.next())
            {
                // An empty but non-null value is returned as it is; only a null column falls
                // through to the empty string.
                if (resultado.getObject(retorno)!= null)
                {
                    nombre = resultado.getObject(retorno).toString();
                    resultado.close();
                    resultado = null;
                    return nombre;
                }
            }
        }
        catch (SQLException e)
        {
            return new String();
        }
        return new String();
    }

    /**
     * retorna el valor de la consulta sobre la base de datos del proyecto
     * @param tabla String nombre de la tabla donde se ejecuta el select ej:donde con valor|valor2 => tabla es tabla1
     * @param campos Object[] campos de la tabla donde se ejecuta el select ej:donde con valor|valor2 => campos son campo1|campo2
     * @param valores Object[] valores para la consulta.ej: donde con valor|valor2 => valores son valor1|valor2
     * @param select String expresion del select
     * @param retorno int columna que se quiere traer de la consulta
     * @return String
     */
    public static String nombreRegistroFD(String tabla, Object[] campos, Object[] valores, String select, int retorno)
    {
        Object resultado;
        try
        {
            resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla, valores, campos, select, retorno);
            // Null gives an empty string; any other result gives its String.valueOf text.
            if (resultado!= null)
            {
                return String.valueOf(resultado);
            }
        }
        catch (SQLException e)
        {
            return new String();
        }
        return new String();
    }

    /**
     * Crea un registro de la tabla como una etiqueta dentro del XML del proyecto
     * @param aux BufferedWriter conexión al archivo salida.xml
     * @param tabla String nombre de la tabla de la cual se van a extraer los datos
     * @param campos Object[] campos de la tabla donde se ejecuta el select ej:donde con valor|valor2 => campos son campo1|campo2
     * @param valores Object[] valores para la consulta.ej: donde con valor|valor2 => valores son valor1|valor2
     * @param tmp SbRegistro registro de la tabla con la cual se esta trabajando
     * @return boolean el resultado del ultimo bloque XML escrito
     */
    public static boolean imprimirXML(BufferedWriter aux, String tabla, Object[] campos, Object[] valores, SbRegistroHSQLDB tmp)
    {
        SbRegistroHSQLDB pal;
        ResultSet resultado;
        int colmax = 0;
        boolean error = false;
        try
        {
            resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla,"*", valores, campos, null);
            int numreg = ConexionHsqldbFD.conexion_2.getNumeroRegistros(tabla, valores, campos);
            if (resultado.next())
            {
                // The row count comes from a second count query. The cursor is advanced once per
                // counted row without checking next(), so the count and the data query must match.
                colmax = numreg;
                for (int i = 1; i <=  colmax; i++)
                {
                    pal = leer(tmp, resultado);
                    // error keeps only the value returned for the last row; earlier values are
                    // overwritten.
                    error = pal.getBloqueXML(aux, i, colmax, false);
                    resultado.next();
                }
            }
            resultado.close();
        }
        catch (SQLException e)
        {
        }
        // An SQLException is swallowed and error is returned as it stood, false if no row was
        // written.
        return error;
    }
    
    /**
     * El metodo leer, recorre un resultset, y verifica el nombre de las columnas y el tipo al que modificaría  en el SbRegistroHSQLDB
     * @param tmp registro a llenar
     * @param resultado fila actual de la consulta
     * @return el registro llenado, o null si hubo error
     */
    public static SbRegistroHSQLDB leer(SbRegistroHSQLDB tmp, ResultSet resultado)
    {
        ResultSetMetaData meta;
        try
        {
            meta = resultado.getMetaData();
            meta.getColumnCount();
            Class c = tmp.getClass();
            Field[] publicFields = c.getFields();
            if(publicFields.length > 0)
            {
                for (int i = 0; i < publicFields.length; i++)
                {
                    // Public fields whose name starts with "$" are skipped. Every other public
                    // field must match a column of the same name in the row.
                    if (!(publicFields[i].getName().substring(0, 1).compareTo("$") == 0)) //evitar modificar las variables staticas
                    {
                        /*
                         * A continuación, creamos el array de tipos que se usarán para llamar al método y buscamos el método
                         */
                        Constructor constructor;
                        Class[] cs = new Class[1];
						cs[0] = String.class;
                        Class[] parametros = cs;
                        // Each field type needs a public constructor taking one String, as
                        // Integer, Long and String have. Otherwise NoSuchMethodException ends the
                        // copy and null is returned.
                        constructor = (publicFields[i].getType()).getConstructor(parametros);
                        Object[] param = new Object[1];
                        if (resultado.getObject(publicFields[i].getName())!= null)
                        {
                            param[0] = resultado.getObject(publicFields[i].getName()).toString();
                        }
                        else
                        {
                            param[0] = null;
                        }
                        Object tt = null;
                        // A SQL NULL sets the field to null instead of calling the constructor. If
                        // the constructor rejects the column text, the wrapping
                        // InvocationTargetException is caught and null is returned.
                        if (param[0] != null)
                        {
                            tt = constructor.newInstance(param);
                        }
                        else
                        {
                            tt = null;
                        }
                        publicFields[i].set(tmp, tt);
                    }
                }
                // tmp itself is filled and returned, so each call with the same tmp overwrites the
                // previous row's values.
                return tmp;
            }
            // Reached only when the class has no public fields: the class name is printed and null
            // returned.
            System.out.println(tmp.getClass().getName());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * retorna un registro de la bd
     * @param tabla
     * @param valores
     * @param campos
     * @param tmp
     * @return
     */
    public SbRegistroHSQLDB getRegistroHSQLDB(String tabla, Object[] valores, Object[] campos, SbRegistroHSQLDB tmp)
    {
        // Unlike the rest of the class this method is not static, so it needs an instance of
        // MetodosStaticos.
        SbRegistroHSQLDB pal = null;
        ResultSet resultado;
        try
        {
            resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla,"*", valores, campos, null);
            // Only the first matching row is read into tmp. No rows or an SQL error gives null.
            if (resultado.next())
            {
                pal = leer(tmp, resultado);
                return pal;
            }
            resultado.close();
        }
        catch (SQLException e)
        {
            return null;
        }
        return null;
    }
    /**
     * metodo auxiliar que extrae un string con un tipo en xml de los datos
     * de la base de datos. Agrupando por campo general, teniendo en cuenta el complemento del campo
     * @param aux Buffer con la conexión al archivo salida.xml
     * @param tabla String la tabla a la cual se realiza el select
     * @param campos Object[] del select
     * @param valores Object[] de los campos del select
     * @param tmp SbRegistro con el tipo de tabla contra el cual se esta trabajando
     * @param CampoAgrupado
     * @param CampoOrden si es Nulo se ordena por CampoAgrupado sino CampoOrden
     * @return boolean siempre false
     */
    public static boolean imprimirXMLAgrupado(BufferedWriter aux, String tabla, Object[] campos, Object[] valores, SbRegistroHSQLDB tmp,
            String CampoAgrupado, String CampoOrden)
    {
        SbRegistroHSQLDB pal;
        ResultSet resultado;
        int colmax = 0;
        boolean error = false;
        try
        {
            // Conditions are joined as "campo = valor" text, so each valor must already be a SQL
            // literal. For campos {"PROYECTOID","TIPO"} and valores {7,"'A'"} this yields " where
            // PROYECTOID = 7 and TIPO = 'A'". campos and valores must have the same length, and an
            // empty campos leaves a bare " where ".
            String where = " where ";
            for (int i= 0; i < campos.length;i++)
            {
                where += campos[i]+" = "+valores[i];
                if ( (i+1) != campos.length)
                {
                    where += " and ";
                }
            }
            String consulta1="SELECT count (*)  FROM " + tabla + where + "  group by " + CampoAgrupado + " order by " + CampoAgrupado;
            ArrayList numgrup = ConexionHsqldbFD.conexion_2.getNumeroRegistrosGrupos(consulta1);
            ArrayList inicialFinal=new ArrayList();
            Integer inicio=null,fina=null;
            ArrayList a=new ArrayList();
            // rango [inicial, final] de registros de cada grupo
            for (int j = 0; j < numgrup.size(); j++)
            {
                // Turns the per-group counts into 1-based row ranges, each starting where the
                // previous one ended. With counts 3, 2 and 4 the ranges are [1,3], [4,5] and
                // [6,9]. The ranges follow the order of the count query, which is grouped and
                // sorted by CampoAgrupado.
                if (j==0)
                {
                    inicio = new Integer (1);
                    fina = new Integer (numgrup.get(j).toString());
                    a.add(0,inicio);
                    a.add(1,fina);
                }
                else
                {
                    inicio= new Integer(Integer.valueOf(a.get(0).toString()).intValue()+
                            Integer.valueOf(numgrup.get(j-1).toString()).intValue());
                    a.set(0,inicio);
                    fina= new Integer (Integer.valueOf(a.get(1).toString()).intValue()+
                            Integer.valueOf(numgrup.get(j).toString()).intValue());
                    a.set(1,fina);
                }
                // A copy of a is stored because a is overwritten on the next pass. Storing a
                // itself would leave every entry holding the last range.
                inicialFinal.add(j,new ArrayList(a));
            }
            int numreg=0;

            resultado = null;
            if (CampoOrden != null)
            {
                resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla,"*", valores, campos, CampoOrden);
            }
            else
            {
                resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla,"*", valores, campos, CampoAgrupado);
            }
            numreg = ConexionHsqldbFD.conexion_2.getNumeroRegistros(tabla, valores, campos);
            if (resultado.next())
            {
                // colmax comes from a separate count query, not from the result set, so both
                // queries must see the same rows.
                colmax = numreg;
                int s,t,control=0;
                for (int i = 1; i <=  colmax; i++)
                {
                    // Finds the group whose range holds row i. If none does, control is left at
                    // the last group. Rows line up with these ranges only when the data query
                    // returns them in the same grouped order, as it does when CampoOrden is null.
                    for (int k = 0; k < inicialFinal.size(); k++)
                    {
                        control = k;
                        s = new Integer (((ArrayList)inicialFinal.get(k)).get(0).toString()).intValue();
                        t = new Integer (((ArrayList)inicialFinal.get(k)).get(1).toString()).intValue();
                        if (i >= s && i <= t)
                        {
                            break;
                        }
                    }
                    pal = leer(tmp, resultado);
                    Class claseDeRegistro = null;
					Class[] cs = new Class[5];
					Class[] clasesParametros;
					cs[0] = BufferedWriter.class;
					cs[1] = Integer.TYPE;
					cs[2] = Integer.TYPE;
					cs[3] = Boolean.TYPE;
					cs[4] = ArrayList.class;
					clasesParametros = cs;
                    claseDeRegistro = tmp.getClass();
                    // The last argument is the [inicial, final] range of the row's group. error is
                    // never changed in this method, so false is always passed.
                    Object[] parametros =
                    {
                        aux, new Integer (i), new Integer(colmax), new Boolean(error), inicialFinal.get(control)
                    };
                    resultado.getStatement();
                    // Only this exact grouping expression switches to getBloqueXML2, and any other
                    // text uses getBloqueXML. Both are looked up by reflection with parameters
                    // (BufferedWriter, int, int, boolean, ArrayList), so the record class must
                    // declare them public with those types.
                    if(CampoAgrupado.compareTo("P.NUMERO||'-'||C.NUMEROACTIVIDAD")==0){
                        claseDeRegistro.getMethod("getBloqueXML2", clasesParametros).invoke(pal, parametros);

                    }
                    else
                        claseDeRegistro.getMethod("getBloqueXML", clasesParametros).invoke(pal, parametros);

                    resultado.next();
                }
            }
            resultado.close();
            // Returns false on every path. Failures are only printed, or dropped without a trace
            // for SQLException.
            return false;
        }
        catch (SQLException e)
        {
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * determina si existe por lo menos un registro en la base de datos tdpProyecto en la tabla de entrada para nuestro proyecto activo
     * @param tabla String nombre de la tabla donde se ejecuta el select ej:donde con valor|valor2 => tabla es tabla1
     * @return boolean true si existe por lo menos algun registro para nuestro proyecto en esa tabla de lo contrario falso
     */
    public static boolean existeRegistro(String tabla)
    {
        // The project filter uses column proyectoid with the active project id.
        Object[] campos =
        {
            "proyectoid"
        };
        Object[] valores =
        {
            Inicial.getProyectoId()
        };
        int numreg;
        numreg = ConexionHsqldbFD.conexion_2.getNumeroRegistros(tabla, valores, campos);
        if (numreg > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * determina si existe por lo menos un registro en la base de datos tdpProyecto en la tabla de entrada que cumpla la condicion
     * @param tabla String nombre de la tabla donde se ejecuta el select ej:donde con valor|valor2 => tabla es tabla1
     * @param valores Object[] valores de la condicion
     * @param campos Object[] campos de la condicion
     * @return boolean true si existe por lo menos algun registro en esa tabla de lo contrario falso
     */
    public static boolean existeRegistro(String tabla, Object[] valores, Object[] campos)
    {
        int numreg;
        numreg = ConexionHsqldbFD.conexion_2.getNumeroRegistros(tabla, valores, campos);
        if (numreg > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Asigna un valor a un campo publico del registro
     * @param pg
     * @param campo
     * @param valor
     */
    public static void cargarCampos(SbRegistroHSQLDB pg, String campo, Long valor)
    {
        Class c = pg.getClass();
        Field publicFields = null;
        try
        {
            publicFields = c.getField(campo);
        }
        catch (SecurityException e1)
        {
            System.err.println("Error al leer el campo en cargarCampos (RegistroVisualPresupuestoGlobalMes[:198])");
            e1.printStackTrace();
        }
        catch (NoSuchFieldException e1)
        {
            System.err.println("Error al leer el campo en cargarCampos (RegistroVisualPresupuestoGlobalMes[:201])");
            e1.printStackTrace();
        }
        try
        {
            // valor is set through Field.set, so the field's type must accept a Long, such as
            // Long, Number or Object.
            publicFields.set(pg, valor);
        }
        catch (IllegalArgumentException e)
        {
            System.err.println("Error en el set campo en cargarCampos (RegistroVisualPresupuestoGlobalMes[:207])");
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            System.err.println("Error al leer el campo en cargarCampos (RegistroVisualPresupuestoGlobalMes[:210])");
            e.printStackTrace();
        }
    }

    /**
     * Lee el valor de un campo publico del registro
     * @param pg
     * @param campo
     * @return el valor del campo, o "0" si es nulo o hubo error
     */
    public static String cargarValores(SbRegistroHSQLDB pg, String campo)
    {
        Class c = pg.getClass();
        Field publicFields = null;
        String valor = "";
        try
        {
            publicFields = c.getField(campo);
        }
        catch (SecurityException e1)
        {
            System.err.println("Error al leer el campo en cargarValores (RegistroVisualPresupuestoGlobalMes[:243])");
            e1.printStackTrace();
        }
        catch (NoSuchFieldException e1)
        {
            System.err.println("Error al leer el campo en cargarValores (RegistroVisualPresupuestoGlobalMes[:246])");
            e1.printStackTrace();
        }
        try
        {
            // A null field reads as "0", the same text returned on access errors, so an unset
            // field and a zero look alike.
            if (publicFields.get(pg)== null)
            {
                return "0";
            }
            else
            {
                valor = publicFields.get(pg).toString();
                return valor;
            }
        }
        catch (IllegalArgumentException e)
        {
            System.err.println("Error al leer el campo en cargarValores (RegistroVisualPresupuestoGlobalMes[:255])");
            e.printStackTrace();
            return "0";
        }
        catch (IllegalAccessException e)
        {
            System.err.println("Error al leer el campo en cargarValores (RegistroVisualPresupuestoGlobalMes[:258])");
            e.printStackTrace();
            return "0";
        }
    }

    /**
     *  Este metodo retorna el tiempo de vigencia de años para un proyecto basado en la bd cfg
     * @return Integer
     */
    public static Integer vigenciaAnos()
    {
        String retorno = "VIGENCIA";
        String tabla = "FD_CONVOCATORIAS";
        // Keyed by the convocatoria of the current project.
        Object[] valores =
        {
            Inicial.getProyectoActual().convocatoria
        };
        Object[] campos =
        {
            "CONVOCATORIA_ID"
        };
        try
        {
            ResultSet resultado = ConexionHsqldb.conexion.getResultadoConsulta(tabla, valores, campos);
            if (resultado.next())
            {
                // A missing row or empty VIGENCIA gives 0; non-numeric text throws
                // NumberFormatException.
                if ((resultado.getObject(retorno)!= null) && (resultado.getObject(retorno).toString().compareTo("") != 0))
                {
                    return new Integer(resultado.getObject(retorno).toString());
                }
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            return new Integer(0);
        }
        return new Integer(0);
    }

    /**
     * esta funcion retorna el total especificado por el select para el proyecto activo como un string
     * @param tabla String nombre de la tabla a consultar
     * @param select String expresion del select
     * @return String con el total para el proyecto activo, o cadena vacia si no existe
     */
    public static String traertotal(String tabla, String select)
    {
        String totalFinanciado;
        Object[] campos =
        {
            "PROYECTOID"
        };
        Object[] valores =
        {
            Inicial.getProyectoId()
        };
        // The filter is PROYECTOID equal to the active project, and the value is column 1 of
        // select.
        totalFinanciado = nombreRegistroFD(tabla, campos, valores, select, 1);
        if (totalFinanciado != null && totalFinanciado.compareTo("") != 0)
        {
            return totalFinanciado;
        }
        return new String();
    }

    /**
     * Metodo usado para actualizar en la base de datos del proyecto proporcionando
     * la tabla el campo y su valor y la condición para actualizarlo
     * @param tabla String con el nombre de la tabla a actualizar (no usar constructores)
     * @param camposAcualizar Object[] que representa los campos a actualizar en la tabla tabla
     * @param valoresActualizar Object[]  que representa los valores a los que se actualizaran los campos
     * @param campos Object[]  que representa los campos condicion del update en la tabla
     * @param valores Object[]  que representa los valores condicion del update en la tabla
     */
    public static void actualizarRegistro(String tabla, Object[] camposAcualizar, Object[] valoresActualizar, Object[] campos,
            Object[] valores)
    {
        // The statement is assembled as plain text, so every value must already be a SQL literal
        // with its quotes. For tabla PRY_PROYECTOS, fields {"ESTADO"}, values {"'S'"} and
        // condition {"ID"} = {5}, this gives " UPDATE PRY_PROYECTOS SET ESTADO = 'S' WHERE ID =
        // 5".
        String update = " UPDATE " + tabla + " SET ";
        for (int i = 0; i < camposAcualizar.length; i++)
        {
            update += camposAcualizar[i] + " = " + valoresActualizar[i];
            if ((i + 1) < camposAcualizar.length)
            {
                update += " , ";
            }
        }
        // With an empty campos no WHERE is added, and every row of the table is updated.
        if (campos.length > 0)
        {
            update += " WHERE ";
            for (int i = 0; i < campos.length; i++)
            {
                update += campos[i] + " = " + valores[i];
                if ((i + 1) < campos.length)
                {
                    update += " and ";
                }
            }
        }
        System.out.println("Update : " + update);
        try
        {
            // An explicit COMMIT follows the update. Errors are only printed, so the caller is not
            // told whether any row changed.
            ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(update);
            ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
        }
        catch (ConexionHsqldbException e)
        {
            System.err.print("No se ha podido actualizar la tabla " + tabla + " error en la conexión");
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            System.err.print("No se ha podido actualizar la tabla " + update + " error en el sql");
            e.printStackTrace();
        }
    }
    /**
     * Metodo usado para actualizar en la base de datos de configuracion, separado
     * para no mezclar el proyecto con la configuracion
     * @param tabla
     * @param camposAcualizar
     * @param valoresActualizar
     * @param campos
     * @param valores
     */
    public static void actualizarRegistroCFG(String tabla, Object[] camposAcualizar, Object[] valoresActualizar, Object[] campos,
            Object[] valores)
    {
        // Same construction as actualizarRegistro, run on the configuration database.
        String update = " UPDATE " + tabla + " SET ";
        for (int i = 0; i < camposAcualizar.length; i++)
        {
            update += camposAcualizar[i] + " = " + valoresActualizar[i];
            if ((i + 1) < camposAcualizar.length)
            {
                update += " , ";
            }
        }
        if (campos.length > 0)
        {
            update += " WHERE ";
            for (int i = 0; i < campos.length; i++)
            {
                update += campos[i] + " = " + valores[i];
                if ((i + 1) < campos.length)
                {
                    update += " and ";
                }
            }
        }
        System.out.println("Update : " + update);
        try
        {
            ConexionHsqldb.conexion.getSentencia().executeUpdate(update);
            ConexionHsqldb.conexion.getSentencia().execute("COMMIT");
        }
        catch (ConexionHsqldbException e)
        {
            System.err.print("No se ha podido actualizar la tabla " + tabla + " error en la conexión");
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            System.err.print("No se ha podido actualizar la tabla " + update + " error en el sql");
            e.printStackTrace();
        }
    }

    /**
     * Metodo usado para insertar un registro en la base de datos del proyecto
     * @param tabla String con el nombre de la tabla
     * @param campos Object[] que representa los campos a insertar
     * @param valores Object[] que representa los valores de los campos
     */
    public static void insertarRegistro(String tabla, Object[] campos, Object[] valores)
    {
        // Values must be SQL literals, as in actualizarRegistro.
        String insert = " INSERT INTO " + tabla + " ( ";
        for (int i = 0; i < campos.length; i++)
        {
            insert += campos[i];
            if ((i + 1) < campos.length)
            {
                insert += " , ";
            }
        }
        insert += " ) VALUES ( ";
        // Both loops use campos.length, so valores needs at least that many entries and any extra
        // ones are ignored.
        for (int i = 0; i < campos.length; i++)
        {
            insert += valores[i];
            if ((i + 1) < campos.length)
            {
                insert += " , ";
            }
        }
        insert += " )";
        System.out.println("Insert : " + insert);
        try
        {
            ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(insert);
            ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
        }
        catch (ConexionHsqldbException e)
        {
            System.err.print("No se ha podido actualizar la tabla " + tabla + " error en la conexión");
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            System.err.print("No se ha podido insertar el registro " + insert + " error en el sql");
            e.printStackTrace();
        }
    }

    /**
     * Metodo usado para ejecutar en la base de datos del proyecto una sentencia SQL de insercion
     * @param sentencia String la sentencia SQL.
     * @return boolean true si hubo error
     */
    public static boolean insertarRegistroSentencia(String sentencia)
    {
        // The result is true on failure and false on success.
        boolean error = false;
        try
        {
            ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(sentencia);
            ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
        }
        catch (ConexionHsqldbException e)
        {
            error = true;
            System.err.print("No se ha podido insertar el registro [" + sentencia + "] error en la conexión");
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            error = true;
            System.err.print("No se ha podido insertar el registro [" + sentencia + "] error en el sql");
            e.printStackTrace();
        }
        return error;
    }
    
    /**
     * Elimina los registros de la tabla que cumplan la condicion
     * @param tabla
     * @param campos
     * @param valores
     */
    public static void eliminarRegistro(String tabla, Object[] campos, Object[] valores)
    {
        String insert = " DELETE FROM " + tabla;
        // With an empty campos the statement ends in " WHERE " and fails as SQL, so nothing is
        // deleted; the error is only printed.
        String where = " WHERE ";
        for (int i = 0; i < campos.length; i++)
        {
            where += campos[i] + " = " + valores[i];
            if (!((i + 1) == campos.length))
            {
                where += " and ";
            }
        }
        insert += where;
        System.out.println("***********---------->>DELETE : " + insert);
        try
        {
            ConexionHsqldbFD.conexion_2.getSentencia().executeUpdate(insert);
            ConexionHsqldbFD.conexion_2.getSentencia().execute("COMMIT");
        }
        catch (ConexionHsqldbException e)
        {
            System.err.print("No se ha podido actualizar la tabla " + tabla + " error en la conexión");
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            System.err.print("No se ha podido insertar el registro " + insert + " error en el sql");
            e.printStackTrace();
        }
    }

    /**
     * Cuenta el numero de elementos de una tabla
     * @param tabla String nombre de la tabla en la cual se desa contar los elementos
     * @param select String de la select que se desea:ej select * from;select id from;select count(*); max (id) from; etc
     * @param retorno String el total de reistros a contar de la tabla como numerica que se solicito en select
     * @param campos Object[] nombre de los campos
     * @param valores Object[] valores de los campos
     * @return
     */
    public static String numeroRegistrosCong(String tabla, String select, String retorno, Object[] campos, Object[] valores)
    {
        ResultSet resultado;
        String numero = null;
        try
        {
            resultado = ConexionHsqldb.conexion.getResultadoConsulta(tabla,select, valores, campos, null);
            if (resultado.next())
            {
                if (   (resultado .getObject(retorno)!= null) && (resultado.getObject(retorno).toString().compareTo("") != 0))
                {
                    numero = resultado.getObject(retorno).toString();
                    resultado.close();
                    resultado = null;
                    return numero;
                }
            }
            resultado.close();
            resultado = null;
        }
        catch (ConexionHsqldbException e)
        {
            System.err.print("Error al tratar de copnectar con la base de datos cfg.");
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            System.err.print("Error en la sentencia sql de la base de datos cfg" );
            e.printStackTrace();
        }
        // Any failure, missing row or empty value gives "0".
        return new String("0");
    }


    /**
     * Recupera los campos obligatorios, por cada pantalla que se haya definido.
     * @return  Retorna un arreglo con los campos que se deben de hacer obligatorios;
     * el formato que toma cada elemento en el arreglo es : la pantalla al cual pertenece el campo,
     * y el campo que se debe de hacer obligatorio, separados por coma, por ejemplo [30,70].
     */
    public static ArrayList camposObligatoriosConvocatoria()
    {
    	ArrayList CamposOcultados = new ArrayList();
        ResultSet resultado = null;
        try
        {
            Object[] campos =
            {
                "INSTITUCION_ID",
                "CONVOCATORIA_ID",
                "VISIBLE",
                "OBLIGATORIO"
            };
            Object[] valores =
            {
                Formulario2004.getInstitucionId(),
                Inicial.getProyectoActual().convocatoria,
                "'S'",
                "'S'"
            };
            String tabla = "FD_CAMPOS";
            // Ordered by PANTALLA, and each entry is "pantalla,campo", such as "10,30", the form
            // verificaPantalla parses.
            resultado = ConexionHsqldb.conexion.getResultadoConsulta(tabla, valores, campos, "PANTALLA");
            while (resultado.next())
            {
            	// Rows with an empty CAMPO are skipped. On an error, the entries gathered so far
            	// are returned.
            	if ((resultado.getObject("CAMPO")!= null) && (resultado.getObject("CAMPO").toString().compareTo("") != 0))
	            {
                    CamposOcultados.add(new StringBuffer().append(resultado.getObject("PANTALLA")).append(",").append(resultado.getObject("CAMPO")).toString());
	            }
            }
            resultado.close();
            resultado = null;
        }
        catch (ConexionHsqldbException e)
        {
            System.err.print("Error al tratar de copnectar con la base de datos cfg.");
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            System.err.print("Error en la sentencia sql de la base de datos cfg" );
            e.printStackTrace();
        }
        return CamposOcultados;
    }

    /**
     * Recupera los campos obligatorios, por cada pantalla que se haya definido.
	 *
     * @return  Retorna un arreglo con las descripciones de los campos que se deben de hacer obligatorios;
     * el formato que toma cada elemento en el arreglo es : la descripcion de la pantalla al cual pertenece el campo,
     * y la descripcion del campo, separadas por " - ".
     */
    public static ArrayList camposObligatoriosDescripcion()
    {
    	ArrayList CamposOcultados = new ArrayList();
        ResultSet resultado = null;
        try
        {
            Object[] campos =
            {
                "INSTITUCION_ID",
                "VISIBLE",
                "OBLIGATORIO"
            };
            // Not filtered by convocatoria, so required fields of every convocatoria of the
            // institution are listed.
            Object[] valores =
            {
                Formulario2004.getInstitucionId(),
                "'S'",
                "'S'"
            };
            String tabla = "FD_CAMPOS";
            resultado = ConexionHsqldb.conexion.getResultadoConsulta(tabla, valores, campos, "PANTALLA");
            while (resultado.next())
            {
            	if ((resultado.getObject("CAMPO")!= null) && (resultado.getObject("CAMPO").toString().compareTo("") != 0))
	            {
                    CamposOcultados.add(new StringBuffer().append(resultado.getObject("DESCRIPCION_PANTALLA")).append(" - ").append(resultado.getObject("DESCRIPCION_CAMPO")).toString());
	            }
            }
            resultado.close();
            resultado = null;
        }
        catch (ConexionHsqldbException e)
        {
            System.err.print("Error al tratar de copnectar con la base de datos cfg.");
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            System.err.print("Error en la sentencia sql de la base de datos cfg" );
            e.printStackTrace();
        }
        return CamposOcultados;
    }

    /**
     * Verifica la pantalla con la finalidad de crear la consulta en relación con la pantalla
     * que este activa para el usuario
     * @param campos String del tiempo pantalla,campo ej 10,30
     * @return String Consulta para la pantalla determinada
     */
    public static String verificaPantalla(String campos)
    {
        int pantalla = 0;
        int campo = 0;
        String nombreTabla = null;
        String nombreCampo = null;
        String select = "SELECT COUNT(*) NUMERO FROM ";
        try
        {
        	// The comma must not be the first character. For "10,30", pantalla is 10 and campo is
        	// 30. No comma, a leading comma or non-numeric parts leave pantalla at 0.
        	if(campos.indexOf(",")>0)
        	{
                pantalla = Integer.valueOf(campos.substring(0,campos.indexOf(","))).intValue();
                campo = Integer.valueOf(campos.substring(campos.indexOf(",")+1, campos.length())).intValue();
        	}
        }
        catch (NumberFormatException e)
        {
            System.err.print("Error al convertir a formato númerico");
        }
        if (pantalla > 0)
        {
            // Screen 10 with campo 30 yields "SELECT COUNT(*) NUMERO FROM PRY_ENTIDADES WHERE
            // ciudad IS NULL AND INSTITUCIONID = " plus the institution id. Any other screen, an
            // unmapped campo or pantalla 0 returns the bare "SELECT COUNT(*) NUMERO FROM ", so
            // callers must check it before running it.
            switch (pantalla)
            {
                case 10:
                    nombreTabla = "PRY_ENTIDADES";
                    nombreCampo = nombreCampoEntidad(campo);
                    if (nombreTabla != null && nombreCampo != null && nombreTabla.compareTo("") != 0 && nombreCampo.compareTo("") != 0)
                    {
                        select += nombreTabla + " WHERE " + nombreCampo + " IS NULL";
                        select += " AND INSTITUCIONID = " + Formulario2004.getInstitucionId();
                    }
                    break;
                case 20:
                    nombreTabla = "PRY_PROYECTOS";
                    nombreCampo = nombreCampoProyecto(campo);
                    if (nombreTabla != null && nombreCampo != null && nombreTabla.compareTo("") != 0 && nombreCampo.compareTo("") != 0)
                    {
                        // Project fields count as missing when they are null, '' or -1.
                        select += nombreTabla + " WHERE (" + nombreCampo +" IS NULL OR " + nombreCampo + "='' OR " + nombreCampo + "=-1)";
                        select += " AND INSTITUCIONID = " + Formulario2004.getInstitucionId();
                        select += " AND CONVOCATORIA = " + Inicial.getProyectoActual().convocatoria;
                    }
                    break;
                default:
                    break;
             }
        }
        return select;

    }

    /**
     * esta función devuelve los nombres de los campos de la tabla que corresponde a PRY_ENTIDADES
     * segun el codigo del componente
     * @param campo numerico codigo del componente
     * @return String nombre del campo en la tabla PRY_ENTIDADES
     */
    private static String nombreCampoEntidad(int campo)
    {
        String nombreCampo = null;
        // Codes go in steps of ten with gaps such as 120, 160 and 250; unmapped codes give null.
        switch (campo)
        {
            case 10:
                nombreCampo = "descripcion";
                break;
            case 20:
                nombreCampo = "pais";
                break;
            case 30:
                nombreCampo = "ciudad";
                break;
            case 40:
                nombreCampo = "direccion";
                break;
            case 50:
                nombreCampo = "telefono";
                break;
            case 60:
                nombreCampo = "telefono_fax";
                break;
            case 70:
                nombreCampo = "tipoidentificacionentidad";
                break;
            case 80:
                nombreCampo = "nit";
                break;
            case 90:
                nombreCampo = "digito";
                break;
            case 100:
                nombreCampo = "website";
                break;
            case 110:
                nombreCampo = "email";
                break;
            case 130:
                nombreCampo = "nombreRepresentante";
                break;
            case 140:
                nombreCampo = "tipoIdRepresentante";
                break;
            case 150:
                nombreCampo = "numeroIdRepresentante";
                break;
            case 170:
                nombreCampo = "nombreContacto1";
                break;
            case 180:
                nombreCampo = "cargoContacto1";
                break;
            case 190:
                nombreCampo = "telefonoContacto1";
                break;
            case 200:
                nombreCampo = "emailContacto1";
                break;
            case 210:
                nombreCampo = "nombreContacto2";
                break;
            case 220:
                nombreCampo = "cargoContacto2";
                break;
            case 230:
                nombreCampo = "telefonoContacto2";
                break;
            case 240:
                nombreCampo = "emailContacto2";
                break;
            case 260:
                nombreCampo = "codigoCiiu";
                break;
            case 270:
                nombreCampo = "sector";
                break;
            case 280:
                nombreCampo = "tipoEntidad";
                break;
            case 290:
                nombreCampo = "tamano";
                break;
            case 300:
                nombreCampo = "tipoContribuyente";
                break;
            case 320:
                nombreCampo = "numeroMatricula";
                break;
            case 330:
                nombreCampo = "numeroEmpleados";
                break;
            case 340:
                nombreCampo = "tipoEmpresa";
                break;
            case 350:
                nombreCampo = "fechaConstitucion";
                break;
            case 360:
                nombreCampo = "exporta";
                break;
            case 370:
                nombreCampo = "ventas";
                break;
            case 390:
                nombreCampo = "capitalNalPublico";
                break;
            case 400:
                nombreCampo = "capitalNalPrivado";
                break;
            case 410:
                nombreCampo = "capitalExtPublico";
                break;
            case 420:
                nombreCampo = "capitalExtPrivado";
                break;
            case 440:
                nombreCampo = "annoVigenciaAporte";
                break;
            case 450:
                nombreCampo = "montoAporte";
                break;
            case 460:
                nombreCampo = "cadenaProdutiva";
                break;
            case 470:
                nombreCampo = "cluster";
                break;
            case 510:
                nombreCampo = "rol_entidad";
                break;
            default:
                break;
         }
        return nombreCampo;
    }

    /**
     * esta función devuelve los nombres de los campos de la tabla que corresponde a PRY_PROYECTOS
     * segun el codigo del componente
     * @param campo numerico codigo del componente
     * @return String nombre del campo en la tabla PRY_PROYECTOS
     */
    private static String nombreCampoProyecto(int campo)
    {
        String nombreCampo = null;
        // Only codes 10 to 160 in steps of ten are mapped; anything else gives null.
        switch (campo)
        {
            case 10:
                nombreCampo = "descripcion";
                break;
            case 20:
                nombreCampo = "proposito";
                break;
            case 30:
                nombreCampo = "entidad";
                break;
            case 40:
                nombreCampo = "convocatoria";
                break;
            case 50:
                nombreCampo = "programa";
                break;
            case 60:
                nombreCampo = "clasificacion";
                break;
            case 70:
                nombreCampo = "financiacion";
                break;
            case 80:
                nombreCampo = "duracion";
                break;
            case 90:
                nombreCampo = "duracionhoras";
                break;
            case 100:
                nombreCampo = "semanaMeses";
                break;
            case 110:
                nombreCampo = "codigoCiiu";
                break;
            case 120:
                nombreCampo = "sector";
                break;
            case 130:
                nombreCampo = "estadoEmpresa";
                break;
            case 140:
                nombreCampo = "cadenaProdutiva";
                break;
            case 150:
                nombreCampo = "cluster";
                break;
            case 160:
                nombreCampo = "lugarEjecucion";
                break;
            default:
                break;
         }
        return nombreCampo;
    }

    /**
     * Metodo para crear docuemntos xml a partir de los datos dados por el usuario al formulario del proyecto
     * @param aux BufferedWriter conexión a la salida.xml para cada formulario que se formalize en el proyecto
     * @param tabla String la tabla a la cual se realiza la consulta
     * @param campos Object[] campos pata la consulta sql
     * @param valores Object[] valores de los campos para la consulta sql
     * @param tmp SbRegistro grupo de valores asignados a la tabla con la cual se trabaja como registro
     * @param orden String nombre del campo por el cual se ordenada el xml
     * @return boolean true si hubo un error de sql
     */
    public static boolean imprimirXMLAlterno(BufferedWriter aux, String tabla, Object[] campos, Object[] valores, SbRegistroHSQLDB tmp,
            String orden)
    {
        SbRegistroHSQLDB pal;
        ResultSet resultado;
        int colmax = 0;
        boolean error = false;
        try
        {
            resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(tabla,"*", valores, campos, orden);
            int numreg = ConexionHsqldbFD.conexion_2.getNumeroRegistros(tabla, valores, campos);
            if (resultado.next())
            {
                colmax = numreg;
                for (int i = 1; i <=  colmax; i++)
                {
                    pal = leer(tmp, resultado);
					Class claseDeRegistro = null;
					Class[] cs = new Class[4];
					Class[] clasesParametros;
					cs[0] = BufferedWriter.class;
					cs[1] = Integer.TYPE;
					cs[2] = Integer.TYPE;
					cs[3] = Boolean.TYPE;
					clasesParametros = cs;
                    claseDeRegistro = tmp.getClass();
                    // i runs from 1 to colmax, so the record receives its 1-based position and the
                    // total, for example 3 of 5.
                    Object[] parametros = {aux, new Integer (i), new Integer(colmax), new Boolean (error)};
                    resultado.getStatement();
                    // getBloqueXMLAlterno is found by reflection with parameters (BufferedWriter,
                    // int, int, boolean). A record class without that public method causes
                    // NoSuchMethodException, which is only printed.
                    claseDeRegistro.getMethod("getBloqueXMLAlterno", clasesParametros).invoke(pal, parametros);
                    resultado.next();
                }
            }
            resultado.close();
            resultado = null;
        }
        catch (SQLException e)
        {
            // Only an SQLException makes the result true. Reflection failures are printed and
            // still return false.
            error = true;
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        return error;
    }

    /**
     * Crea un elemento XML simple con su contenido, tabulado segun el nivel
     * @param nivel int numero de tabulaciones
     * @param nombreetiqueta String nombre de la etiqueta
     * @param contenido String contenido del elemento
     * @param esLista boolean si es lista, el contenido "-1" se deja vacio
     * @return String el elemento XML
     */
    public static String printElementoSencillo(int nivel, String nombreetiqueta, String contenido, boolean esLista)
    {
        // An invalid name is replaced so the output still holds a well-formed tag.
        if (!validaNombreEtiqueta(nombreetiqueta))
        {
            nombreetiqueta = "tipo_elemento_no_valido";
        }
        String etiqueta = "";
        String cdataOpen = "<![CDATA[";
        String cdataClose = "]]>";
        String tagOpen = "<" + nombreetiqueta + ">";
        String tagClose = "</" + nombreetiqueta + ">\n";
        // One tab per level, so nivel 2 prefixes two tabs.
        for (int k = 0; k < nivel; k++)
        {
            //saltos de linea del xml
            etiqueta += "\t";
        }
        if (contenido != null && contenido.compareTo("") != 0)
        {
            // The expression reduces to esLista and contenido equal to "-1". A list with "-1"
            // selected writes an empty element, while a non-list keeps "-1" as text.
            if (esLista && (!esLista || contenido.compareTo("-1") == 0))
            {
                etiqueta += tagOpen + tagClose;
            }
            else
            {
                // Text longer than 20 characters goes into CDATA with only typographic characters
                // replaced. Shorter text is escaped with codificar. A 21-character value
                // containing "&" is therefore written literally inside CDATA.
                if (contenido.length() > 20)
                {
                	contenido = codificarDescripcion(contenido);
                	etiqueta += tagOpen + cdataOpen + contenido + cdataClose + tagClose;                	
                }
                else
                {
                	contenido = codificar(contenido);
                    etiqueta += tagOpen + contenido + tagClose;
                }

            }
        }
        else
        {
            // Null or empty content writes an empty element such as "<nombre></nombre>".
            etiqueta += tagOpen + tagClose;
        }
        return etiqueta;
    }
    /**
     * Integer version with the same tag rules, but with no escaping or CDATA since the content is
     * a number.
     */
    public static String printElementoSencillo(int nivel, String nombreetiqueta, Integer contenido, boolean esLista)
    {
        if (!validaNombreEtiqueta(nombreetiqueta))
        {
            nombreetiqueta = "tipo_elemento_no_valido";
        }
        String etiqueta = "";
        String tagOpen = "<" + nombreetiqueta + ">";
        String tagClose = "</" + nombreetiqueta + ">\n";
        for (int k = 0; k < nivel; k++)
        {
            etiqueta += "\t";
        }
        if (contenido != null)
        {
            // Reduces to esLista and contenido equal to -1, which writes an empty element.
            if (esLista && (!esLista || contenido.intValue() == -1))
            {
                etiqueta += tagOpen + tagClose;
            }
            else
            {
                etiqueta += tagOpen + contenido + tagClose;
            }
        }
        else
        {
            etiqueta += tagOpen + tagClose;
        }
        return etiqueta;
    }

    /**
     * Crea la etiqueta de apertura de un elemento padre, tabulada segun el nivel
     * @param nivel int numero de tabulaciones
     * @param nombreetiqueta String nombre de la etiqueta
     * @return String la etiqueta de apertura
     */
    public static String printElementoPadreOpen(int nivel, String nombreetiqueta)
    {
        if (!validaNombreEtiqueta(nombreetiqueta))
        {
            nombreetiqueta = "tipo_elemento_no_valido";
        }
        String etiqueta = "";
        String tagOpen = "<" + nombreetiqueta + ">\n";
        for (int k = 0; k < nivel; k++)
        {
            etiqueta += "\t";
        }
        etiqueta += tagOpen;
        return etiqueta;
    }

    /**
     * Crea la etiqueta de cierre de un elemento padre, tabulada segun el nivel
     * @param nivel
     * @param nombreetiqueta
     * @return
     */
    public static String printElementoPadreClose(int nivel, String nombreetiqueta)
    {
        if (!validaNombreEtiqueta(nombreetiqueta))
        {
            nombreetiqueta = "tipo_elemento_no_valido";
        }
        String etiqueta = "";
        String tagClose = "</" + nombreetiqueta + ">\n";
        for (int k = 0; k < nivel; k++)
        {
            etiqueta += "\t";
        }
        etiqueta += tagClose;
        return etiqueta;
    }

    /**
     * esta función valida el nombre de una etiqueta segun las reglas para generar archivos xml
     * @param nEtiqueta String nombre de la etiqueta a validar
     * @return boolean true si el nombre de la etiqueta es valido
     */
    public static boolean validaNombreEtiqueta(String nEtiqueta)
    {
        // The first character must be a letter or '_'. An empty name throws
        // StringIndexOutOfBoundsException and null throws NullPointerException, so callers must
        // pass a non-empty name. Character.isLetter also accepts non-ASCII letters, so "año"
        // passes.
        if (!Character.isLetter(nEtiqueta.charAt(0)))
        {
            if (nEtiqueta.charAt(0) != '_')
            {
                return false;
            }
        }
        for (int l = 1; l < nEtiqueta.length(); l++)
        {
            if (nEtiqueta.charAt(l) == ' ')
            {
                return false;
            }
            // Remaining characters may be letters, digits, '_', '-' or '.'. "fecha-inicio.1"
            // passes and "fecha inicio" fails.
            if (! (Character.isLetterOrDigit(nEtiqueta.charAt(l)) || (nEtiqueta.charAt(l) == '_') || (nEtiqueta.charAt(l) == '-') ||
                (nEtiqueta.charAt(l) == '.')))
            {
                return false;
            }
        }
        return true;
    }
    /**
     * Determina si un campo esta oculto segun la configuracion inicial
     * @param nombreCampo String nombre del campo a reconocer
     * @return boolean true si el campo no es visible ni requerido
    */
    public static boolean esCampoOculto(String nombreCampo)
    {
        HashMap propiedades;
        Object campo;
        propiedades = ConfiguracionInicial.configuracion;
        campo = propiedades.get(nombreCampo);
        if (campo!= null)
        {
            // A field is hidden only when both VISIBLE and REQUERIDO differ from "S"; a field
            // absent from the configuration is never hidden. Each entry must hold both keys.
            if ( ((HashMap)campo).get("VISIBLE").toString().compareTo("S") != 0 &&
                ((HashMap)campo).get("REQUERIDO").toString().compareTo("S") != 0 )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Metodo para bloquear un campo tipo combo y evitar que pueda ser manipulado por el usuario
     * @param campo SbComboBox que se quiere bloquear
     * @param id_consulta String id de el combo
     */
    public static void bloquearCampo(SbComboBox campo, String id_consulta)
    {
        if (id_consulta != null && id_consulta.compareTo("") != 0)
        {
            Object[] valores =
            {
                id_consulta
            };
            Object[] campos =
            {
                "ENTIDAD"
            };
            // The combo is locked when the entity already has a role in PRY_ROLES_ENTIDADES. A
            // null or empty id leaves the enabled state unchanged.
            if ( existeRegistro("PRY_ROLES_ENTIDADES", valores, campos))
            {
                campo.setEnabled(false);
            }
            else
            {
                campo.setEnabled(true);
            }
        }
    }
    /**
     * Metodo para bloquear un campo tipo combo y evitar que pueda ser manipulado por el usuario
     * @param campo SbComboBox que se quiere bloquear
     * @param id_consulta String id de el combo
     * @param proyectoid String id del proyecto
     */
    public static void bloquearCampo(SbComboBox campo, String id_consulta, String proyectoid)
    {
        if (id_consulta != null && id_consulta.compareTo("") != 0)
        {
            Object[] valores =
            {
                id_consulta, proyectoid
            };
            Object[] campos =
            {
                "ENTIDAD","PROYECTOID"
            };
            // Same rule, limited to roles within the given project.
            if ( existeRegistro("PRY_ROLES_ENTIDADES", valores, campos))
            {
                campo.setEnabled(false);
            }
            else
            {
                campo.setEnabled(true);
            }
        }
    }

    /**
     * True only when the current project's por_licitacion is exactly "S"; null counts as false.
     */
    public static boolean esPorLicitacion()
    {
        RegistroProyectoDB aux = null;
        aux = Inicial.getProyectoActual();
        if (aux.por_licitacion != null && aux.por_licitacion.compareTo("S") == 0)
        {
            return true;
        }
        return false;

    }
    /**
     * Retorna el numero de dias totales de un subproyecto activo
     * @param SubpryActual el id del subproyecto
     * @return cantidad de dias
     */
    public static int traerNdias(String SubpryActual)
    {
    Object[] valu =
        {
            "ID","Proyectoid"
        };
        Object[] camp =
        {
            SubpryActual,Inicial.getProyectoId()
        };
        String ndias="";
        // valu holds the condition columns and camp their values, in the order
        // retornaDescriocionFD expects. No row or an empty TOTALDIAS gives 0, and non-integer text
        // throws NumberFormatException.
        ndias = retornaDescriocionFD(valu, camp, "TOTALDIAS", "PRY_SUBPROYECTOS");
        if(ndias.compareTo("") != 0 )
           return Integer.parseInt(ndias);
        else return 0;


    }

    /**
     * Retorna el numero de horas totales de un subproyecto activo
     * @param SubpryActual el id del subproyecto
     * @return cantidad de horas
     */
    public static int traerNhoras(String SubpryActual)
    {
    Object[] valu =
        {
            "ID","Proyectoid"
        };
        Object[] camp =
        {
            SubpryActual,Inicial.getProyectoId()
        };
        String nhoras="";
        // Reads TOTAL under the same rules as traerNdias.
        nhoras = retornaDescriocionFD(valu, camp, "TOTAL", "PRY_SUBPROYECTOS");
        if(nhoras.compareTo("") != 0 )
           return Integer.parseInt(nhoras);
        else return 0;
        

    }

}
