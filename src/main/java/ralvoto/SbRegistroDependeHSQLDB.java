/*
 * Declares the same dependent-field contract as SbRegistroDepende, but on the HSQLDB record base.
 */
package ralvoto;

public abstract class SbRegistroDependeHSQLDB extends SbRegistroHSQLDB 
{
   
    public abstract String getCampoDependeID();
    public abstract void setCampoDependeID(Integer campoDependeID);
    public abstract void setCampoDepende(String campoDepende);
}
